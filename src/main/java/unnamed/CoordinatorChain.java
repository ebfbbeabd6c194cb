package unnamed;

/** A layout node's chain of coordinators (Compose's NodeChain); outer is the one its parent sees. */
public final class CoordinatorChain {
    public final Coordinator outer;

    public CoordinatorChain(Coordinator outer) {
        this.outer = outer;
    }
}
