package unnamed;

import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.state.ToggleableState;

/** The semantics of a node, kept in a Compose SemanticsConfiguration. */
public final class Slot {
    public final SemanticsConfiguration config = new SemanticsConfiguration();

    /** Sets key to the Compose toggleable state of the same name. */
    public void set(PropertyKey key, ToggleState state) {
        this.config.set(key.key, ToggleableState.valueOf(state.name()));
    }
}
