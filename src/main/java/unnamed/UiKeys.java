/*
 * Shared constants: CompositionKey wrappers around ComposeUiNode's setters for a node's modifier,
 * measure policy, composite key hash and resolved composition locals, plus the centre alignments a
 * box and a column use.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;

/** The layout node properties the settings code sets, and the alignments of its box and column. */
public final class UiKeys {
    /**
     * Private so the class only serves as a holder of these static fields.
     */
    private UiKeys() {
    }

    public static final CompositionKey setModifier = new CompositionKey(ComposeUiNode.Companion.getSetModifier());
    public static final CompositionKey setMeasurePolicy = new CompositionKey(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final CompositionKey setCompositeHash = new CompositionKey(ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final CompositionKey setLocals = new CompositionKey(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final Alignment boxAlignment = Alignment.Companion.getCenter();
    public static final Alignment.Horizontal columnAlignment = Alignment.Companion.getCenterHorizontally();
}
