package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout node in a tree (Compose's LayoutNode) as hit tests and depth-sorted sets see it: its
 * coordinator chain, semantics and children, last on top.
 */
public class LayoutTreeNode {
    /** Bit of the kind set for a node that holds semantics (Compose's Nodes.Semantics). */
    public static final int SEMANTICS = 8;

    public final CoordinatorChain nodeChain;
    public final TermBuffer semantics;
    public final List<LayoutTreeNode> children = new ArrayList<>();
    /** Depth in the tree (node sets order by it) and the lookahead root this node belongs to, if any. */
    public int depth;
    public LayoutTreeNode lookaheadRoot;

    /** Placed at x, y in its parent with the given size; semantics is null for a node without any. */
    public LayoutTreeNode(int x, int y, int width, int height, TermBuffer semantics) {
        this.nodeChain = new CoordinatorChain(new Coordinator(this, x, y, width, height));
        this.semantics = semantics;
    }

    /** The kinds of modifier nodes this node holds. */
    public int kindSet() {
        return semantics != null ? SEMANTICS : 0;
    }

    public TermBuffer semanticsConfig() {
        return semantics;
    }
}
