package unnamed;

import androidx.compose.runtime.MutableFloatState;

/** A Compose MutableFloatState. */
public final class FloatValue {
    public final MutableFloatState state;

    public FloatValue(MutableFloatState state) {
        this.state = state;
    }

    public float get() {
        return state.getFloatValue();
    }

    public void set(float value) {
        state.setFloatValue(value);
    }
}
