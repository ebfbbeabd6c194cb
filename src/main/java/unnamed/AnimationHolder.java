package unnamed;

import androidx.compose.runtime.State;

/** An animation's current value as a State. */
public final class AnimationHolder {
    public final State<?> state;

    public AnimationHolder(State<?> state) {
        this.state = state;
    }
}
