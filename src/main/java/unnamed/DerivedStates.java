/*
 * Wraps derivedStateOf over a calculation in a ValueState, which recomputes only after state the
 * calculation read changes.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;

/** derivedStateOf. */
public final class DerivedStates {
    private DerivedStates() {
    }

    public static ValueState derive(NoArgAction calculation) {
        return new ValueState(SnapshotStateKt.derivedStateOf(calculation));
    }
}
