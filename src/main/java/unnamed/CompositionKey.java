package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** One property of a layout node and its setter (ComposeUiNode's SetModifier, SetMeasurePolicy, ...). */
public final class CompositionKey {
    public final Function2<ComposeUiNode, ?, Unit> setter;

    public CompositionKey(Function2<ComposeUiNode, ?, Unit> setter) {
        this.setter = setter;
    }
}
