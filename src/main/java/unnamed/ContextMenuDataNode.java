package unnamed;

/** A node holding the data of a text context menu, found by its traverse key. */
public final class ContextMenuDataNode extends ModifierNode implements TraversableNode {
    public static final Object TRAVERSE_KEY = "TextContextMenuDataNode.TraverseKey";
    public final Object data;

    public ContextMenuDataNode(Object data) {
        this.data = data;
    }

    @Override
    public Object getTraverseKey() {
        return TRAVERSE_KEY;
    }
}
