package unnamed;

/** Marks a synthetic constructor overload (like Kotlin's DefaultConstructorMarker): only null is ever passed. */
public final class KeyOwner {
    private KeyOwner() {
    }
}
