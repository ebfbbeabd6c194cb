package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/** Compose UI's layout node type. */
public final class UiNode {
    private UiNode() {
    }

    public static final ComposeUiNode.Companion Companion = ComposeUiNode.Companion;
}
