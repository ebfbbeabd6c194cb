package unnamed;

/**
 * Shared marker objects, told apart by kind (the compiled code merged several singletons into this
 * class); ADJUSTMENT extends a selection to whole words.
 */
public class Marker {
    public static final Marker ADJUSTMENT = new Marker((byte) 1);
    public final byte kind;

    public Marker(byte kind) {
        this.kind = kind;
    }
}
