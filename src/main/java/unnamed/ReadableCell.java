package unnamed;

import androidx.compose.runtime.State;

/** The settings code's name for a read-only State. */
public class ReadableCell extends ValueState {
    public ReadableCell(State<?> state) {
        super(state);
    }
}
