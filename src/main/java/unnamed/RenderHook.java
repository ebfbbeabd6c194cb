package unnamed;

/** A hit-test source (Compose's NodeCoordinator.HitTestSource): which nodes a hit test looks for and how it descends. */
public interface RenderHook {
    /** The node kind this source hit-tests (a bit of the layout node's kind set). */
    int getType();

    /** Whether a pointer outside the node's bounds may still hit its children. */
    boolean interceptOutOfBoundsChildEvents(HitTestResult result, LayoutTreeNode layoutNode);

    /** Whether the hit test goes on into the node's children. */
    boolean shouldHitTestChildren(LayoutTreeNode layoutNode);

    /** Hit-tests one child at a position in its parent's space. */
    void childHitTest(LayoutTreeNode layoutNode, long position, HitTestResult result, int pointerType, boolean isInLayer);
}
