package unnamed;

import androidx.compose.runtime.MutableState;

/** Holds the state a callback sets. */
public final class Holder {
    public final MutableState state;

    public Holder(MutableState state) {
        this.state = state;
    }
}
