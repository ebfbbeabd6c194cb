package unnamed;

import java.util.ArrayList;

/** Animates lazy layout items: the items still shown while they disappear and the node showing them. */
public final class LazyLayoutItemAnimator {
    public final ArrayList<Object> disappearingItems = new ArrayList<>();
    public Object displayingNode;

    /** Resets the animator, dropping its disappearing items. */
    public void reset() {
        this.disappearingItems.clear();
    }
}
