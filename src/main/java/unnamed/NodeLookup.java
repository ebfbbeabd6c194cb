package unnamed;

import android.view.View;

import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatableNode_androidKt;

/** Finds the view that owns a node, and the focused view under it. */
public final class NodeLookup {
    private NodeLookup() {
    }

    /** The owner view of an attached node; throws IllegalStateException when it is not attached. */
    public static View requireOwner(KeyEventData node) {
        return DelegatableNode_androidKt.requireView((DelegatableNode) node);
    }

    /** The owner when it holds focus itself; with descendants, else the focused view under it; else null. */
    public static View resolve(Object owner, boolean descendants) {
        View view = (View) owner;
        if (view.isFocused()) {
            return view;
        }
        return descendants ? view.findFocus() : null;
    }
}
