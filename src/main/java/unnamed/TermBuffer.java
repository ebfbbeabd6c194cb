package unnamed;

/** A node's semantics configuration (Compose's SemanticsConfiguration); merging: it merges its descendants' semantics. */
public final class TermBuffer {
    public final boolean merging;

    public TermBuffer(boolean merging) {
        this.merging = merging;
    }
}
