package unnamed;

import androidx.compose.runtime.MutableState;

/** The sections' name for a Compose MutableState. */
public class MutableValueState extends MutableCell {
    public MutableValueState(MutableState<?> state) {
        super(state);
    }
}
