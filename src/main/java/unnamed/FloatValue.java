/*
 * Wraps a Compose MutableFloatState so plain get and set calls read and write its snapshot float
 * value.
 */
package unnamed;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;

/** An observable float, handed on to a Compose MutableFloatState. */
public class FloatValue {
    public final MutableFloatState state;

    /**
     * Creates a fresh state holding value; the other constructor shares a given one.
     */
    public FloatValue(float value) {
        this(PrimitiveSnapshotStateKt.mutableFloatStateOf(value));
    }

    public FloatValue(MutableFloatState state) {
        this.state = state;
    }

    public float get() {
        return this.state.getFloatValue();
    }

    public void set(float value) {
        this.state.setFloatValue(value);
    }
}
