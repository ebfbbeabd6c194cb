package unnamed;

import androidx.compose.ui.node.DelegatableNode;

/** A modifier node that key events are sent to. */
public interface KeyEventData extends DelegatableNode {
}
