package unnamed;

import java.util.List;

import androidx.compose.ui.geometry.OffsetKt;

/** A layout node's outer coordinator (Compose's NodeCoordinator): its place in the parent, its size and its hit test. */
public class Coordinator {
    public static final CoordinatorConfig DEFAULT_CONFIG = new CoordinatorConfig();

    public final LayoutTreeNode layoutNode;
    public final int x;
    public final int y;
    public final int width;
    public final int height;

    public Coordinator(LayoutTreeNode layoutNode, int x, int y, int width, int height) {
        this.layoutNode = layoutNode;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** A position (packed Offset) in the parent's space, moved into this coordinator's space. */
    public long fromParentPosition(long position) {
        return OffsetKt.Offset(offsetX(position) - x, offsetY(position) - y);
    }

    /**
     * Records this node when the position is inside it and it holds the source's kind, then tries its
     * children from the top one down; the first child that is hit takes the pointer.
     */
    public void hitTest(RenderHook source, long position, HitTestResult result, int pointerType, boolean isInLayer) {
        float px = offsetX(position);
        float py = offsetY(position);
        boolean inBounds = px >= 0 && py >= 0 && px < width && py < height;
        if (!inBounds && !source.interceptOutOfBoundsChildEvents(result, layoutNode)) {
            return;
        }
        if (inBounds && (layoutNode.kindSet() & source.getType()) != 0) {
            result.hit(layoutNode);
        }
        if (!source.shouldHitTestChildren(layoutNode)) {
            return;
        }
        List<LayoutTreeNode> children = layoutNode.children;
        for (int i = children.size() - 1; i >= 0; i--) {
            int before = result.size();
            source.childHitTest(children.get(i), position, result, pointerType, isInLayer);
            if (result.size() > before) {
                return;
            }
        }
    }

    private static float offsetX(long packed) {
        return Float.intBitsToFloat((int) (packed >>> 32));
    }

    private static float offsetY(long packed) {
        return Float.intBitsToFloat((int) packed);
    }
}
