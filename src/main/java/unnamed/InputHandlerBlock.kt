package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One tap gesture: on the first down the press scope is reset and [onPress] launched in [scope]
 * with the down position; on the up [onTap] gets the up position and the press is released, or it
 * is cancelled when the pointer leaves or another consumes it.
 */
class InputHandlerBlock(
    @JvmField val scope: CoroutineScope?,
    @JvmField val adapter: InputScopeAdapter,
    @JvmField val onPress: ThreeArgFunction?,
    @JvmField val onTap: InputCallback?,
    continuation: Continuation?,
) {
    /** Handles one gesture of the pointer events this runs on (restricted to their scope, as Compose requires). */
    @Suppress("UNCHECKED_CAST")
    suspend fun AwaitPointerEventScope.handleGesture() {
        val scope = scope!!
        val down = awaitFirstDown()
        down.consume()
        scope.launch { adapter.reset() }
        val press = onPress as (suspend PressGestureScope.(Offset) -> Unit)?
        if (press != null) scope.launch { adapter.press(down.position) }
        val up = waitForUpOrCancellation()
        if (up == null) {
            scope.launch { adapter.cancel() }
        } else {
            up.consume()
            scope.launch { adapter.release() }
            onTap?.invoke(up.position)
        }
    }
}
