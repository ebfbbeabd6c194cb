package unnamed;

/** A shared marker object; kind tells which (the compiled code merged several singletons into this class). */
public class Marker {
    public final byte kind;

    public Marker(byte kind) {
        this.kind = kind;
    }
}
