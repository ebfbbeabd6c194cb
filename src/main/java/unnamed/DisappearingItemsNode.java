/*
 * A draw modifier node tied to a LazyLayoutItemAnimator. It draws the content when the animator
 * has no disappearing items, and on detach it resets the animator and clears the animator's
 * displaying node.
 */
package unnamed;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class DisappearingItemsNode extends ModifierNode implements DrawModifierNode {
    public LazyLayoutItemAnimator animator;

    @Override
    public final void draw(ContentDrawScope scope) {
        ArrayList items = this.animator.disappearingItems;
        if (items.size() > 0) {
            Intrinsics.checkNotNull(items.get(0));
            throw null;
        }
        scope.drawContent();
    }

    @Override
    public final void onAttach() {
    }

    @Override
    public final void onDetach() {
        // The animator is reset before its displaying node is cleared.
        this.animator.reset();
        // Clearing displayingNode removes the animator's link back to this node once it is
        // detached.
        this.animator.displayingNode = null;
    }

    /**
     * Equality and the hash code depend only on the animator, so two nodes over the same animator
     * compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisappearingItemsNode)) {
            return false;
        }
        DisappearingItemsNode other = (DisappearingItemsNode) obj;
        return Intrinsics.areEqual(this.animator, other.animator);
    }

    @Override
    public final int hashCode() {
        return this.animator.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayingDisappearingItemsNode(animator=" + this.animator + ")";
    }
}
