package unnamed;

/** {@link SuspendMarker} under its short name. */
public final class kq extends SuspendMarker {
    private kq() {
    }
}
