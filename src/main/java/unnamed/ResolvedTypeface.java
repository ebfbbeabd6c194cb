package unnamed;

import androidx.compose.runtime.State;

/** A resolved typeface: the resolver's result and its value when resolved. */
public final class ResolvedTypeface {
    public final State<Object> result;
    public final Object value;

    public ResolvedTypeface(State<Object> result) {
        this.result = result;
        this.value = result.getValue();
    }
}
