package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The observable run state of a recomposer, in a StateFlow. */
public final class StateMachine {
    public final MutableStateFlow<RunState> state;

    public StateMachine(RunState initial) {
        this.state = StateFlowKt.MutableStateFlow(initial);
    }

    /** Moves to next when the state is expected (any state when expected is null); true if it moved. */
    public boolean transition(Object expected, RunState next) {
        if (expected == null) {
            this.state.setValue(next);
            return true;
        }
        return this.state.compareAndSet((RunState) expected, next);
    }
}
