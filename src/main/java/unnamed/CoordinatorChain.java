package unnamed;

/**
 * A layout node's chain (Compose's NodeChain): its modifier nodes from head (outermost) to a fixed
 * tail node, and the outer coordinator, the one its parent sees.
 */
public final class CoordinatorChain {
    public final ModifierNode tail = new ModifierNode() {
    };
    public ModifierNode head = this.tail;
    public final Coordinator outer;

    public CoordinatorChain() {
        this(null);
    }

    public CoordinatorChain(Coordinator outer) {
        this.outer = outer;
    }
}
