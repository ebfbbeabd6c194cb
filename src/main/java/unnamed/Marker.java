package unnamed;

/** A singleton that stands for one of several companion objects, told apart by its kind. */
public final class Marker {
    public final byte kind;

    public Marker(byte kind) {
        this.kind = kind;
    }
}
