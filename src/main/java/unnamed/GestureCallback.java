package unnamed;

/** What a tap runs (Kotlin's Function0). */
public interface GestureCallback extends NoArgAction {
}
