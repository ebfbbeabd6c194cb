package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;

/** A Compose MutableInteractionSource: interactions can be emitted to it. */
public final class InteractionSink extends dn0 {
    public final MutableInteractionSource sink;

    public InteractionSink(MutableInteractionSource sink) {
        super(sink);
        this.sink = sink;
    }
}
