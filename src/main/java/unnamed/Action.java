package unnamed;

/** A task with no arguments that returns a value (the unit value when it has none). */
public interface Action {
    Object run();
}
