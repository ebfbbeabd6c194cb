package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;

/** A Compose MutableInteractionSource: interactions can be emitted to it. */
public final class InteractionSink {
    public final MutableInteractionSource sink;

    public InteractionSink(MutableInteractionSource sink) {
        this.sink = sink;
    }
}
