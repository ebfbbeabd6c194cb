package unnamed;

import android.view.View;

/** Tests on the views that nodes resolve to. */
public final class NodeChecks {
    private NodeChecks() {
    }

    /** True for a view that edits text, so typed characters go to it. */
    public static boolean matches(Object view) {
        return view instanceof View && ((View) view).onCheckIsTextEditor();
    }
}
