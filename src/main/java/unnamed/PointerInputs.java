/*
 * Wraps Compose's pointerInput so that a UiModifier chain gets a gesture handler, returning a new
 * UiModifier.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;

/** Modifier.pointerInput keyed on one value. */
public final class PointerInputs {
    private PointerInputs() {
    }

    public static UiModifier pointerInput(UiModifier modifier, Object key, PointerInputEventHandler handler) {
        // A changed key restarts the handler's coroutine, while an equal key keeps it running.
        return new UiModifier(SuspendingPointerInputFilterKt.pointerInput(modifier.modifier, key, handler));
    }
}
