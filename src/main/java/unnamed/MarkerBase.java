package unnamed;

/** Base of the shared marker objects. */
public abstract class MarkerBase extends Marker {
    protected MarkerBase() {
        super((byte) 0);
    }
}
