package unnamed;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DisappearingItemsNode extends sl0 implements uw {
    public se0 animator;

    @Override
    public final void O(ud0 scope) {
        ArrayList items = (ArrayList) this.animator.h;
        if (items.size() > 0) {
            Intrinsics.checkNotNull(items.get(0));
            throw null;
        }
        scope.a();
    }

    @Override
    public final void G0() {
    }

    @Override
    public final void H0() {
        // e() runs on the animator before its b reference is cleared.
        se0 current = this.animator;
        current.e();
        current.b = null;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hash code depend only on the animator, so nodes with equal animators
        // compare equal.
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
