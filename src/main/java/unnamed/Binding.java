package unnamed;

/** A value bound to a node's semantics. */
public final class Binding {
    public final Object value;

    public Binding(Object value) {
        this.value = value;
    }
}
