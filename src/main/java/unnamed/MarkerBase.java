package unnamed;

/** Base of the shared marker objects. */
public abstract class MarkerBase {
}
