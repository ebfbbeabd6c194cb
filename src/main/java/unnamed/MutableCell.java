package unnamed;

import androidx.compose.runtime.MutableState;

/** A Compose MutableState as the settings code holds it. */
public class MutableCell extends ReadableCell {
    public MutableCell(MutableState<?> state) {
        super(state);
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        ((MutableState<Object>) state).setValue(value);
    }
}
