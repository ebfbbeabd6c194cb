package unnamed;

import androidx.compose.runtime.State;

/** A Compose State as the lowered code reads it (reads in a composition are observed). */
public class ValueState {
    public final State<?> state;

    public ValueState(State<?> state) {
        this.state = state;
    }

    public Object getValue() {
        return state.getValue();
    }
}
