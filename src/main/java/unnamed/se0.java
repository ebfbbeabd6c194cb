package unnamed;

import java.util.ArrayList;

/** Animates lazy layout items: the items still shown while they disappear (h) and the node showing them (b). */
public final class se0 {
    public final ArrayList<Object> h = new ArrayList<>();
    public Object b;

    /** Resets the animator, dropping its disappearing items. */
    public void e() {
        this.h.clear();
    }
}
