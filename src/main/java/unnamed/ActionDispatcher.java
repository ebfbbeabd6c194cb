package unnamed;

/** A callback made for a host; kind tells which of the host's callbacks it is. */
public final class ActionDispatcher {
    public final Host host;
    public final byte kind;

    public ActionDispatcher(Host host, byte kind) {
        this.host = host;
        this.kind = kind;
    }
}
