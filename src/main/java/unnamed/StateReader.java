package unnamed;

import androidx.compose.ui.geometry.Offset;

/** Reads an animation's current value, by kind: 2 gives the Offset boxed as an OffsetValue. */
public final class StateReader implements NoArgAction {
    public final AnimationHolder holder;
    public final byte kind;

    public StateReader(AnimationHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new OffsetValue(((Offset) holder.getValue()).getPackedValue());
    }
}
