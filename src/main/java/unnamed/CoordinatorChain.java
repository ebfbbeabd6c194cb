package unnamed;

/** The chain of modifier nodes of a layout node, from head (outermost) to a fixed tail node. */
public final class CoordinatorChain {
    public final ModifierNode tail = new ModifierNode() {
    };
    public ModifierNode head = this.tail;
}
