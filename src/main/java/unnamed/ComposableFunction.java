package unnamed;

/** The settings code's name for a composable content lambda (scope, composer, changed). */
public interface ComposableFunction extends ThreeArgAction {
}
