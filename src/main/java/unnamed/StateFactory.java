package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/** mutableStateOf and rememberUpdatedState. */
public final class StateFactory {
    private StateFactory() {
    }

    public static MutableValueState mutableStateOf(Object value) {
        return new MutableValueState(SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy()));
    }

    /** A state that always holds the latest value passed in (remembered, updated on each call). */
    public static MutableValueState rememberUpdated(Object value, ComposerState composer) {
        return new MutableValueState((MutableState<?>) SnapshotStateKt.rememberUpdatedState(value, composer.composer, 0));
    }
}
