package unnamed;

/** Owner of helper functions referenced by function references. */
public final class IoUtils {
    private IoUtils() {
    }
}
