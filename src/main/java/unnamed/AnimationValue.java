package unnamed;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.runtime.State;

/** A running animation's current value and its velocity as an animation vector. */
public final class AnimationValue {
    public final State state;
    public final AnimationVector vector;

    public AnimationValue(State state, AnimationVector vector) {
        this.state = state;
        this.vector = vector;
    }
}
