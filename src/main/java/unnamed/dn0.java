package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;

/** A Compose InteractionSource (presses, focus, hover of a component). */
public class dn0 {
    public final InteractionSource source;

    public dn0(InteractionSource source) {
        this.source = source;
    }
}
