package unnamed

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.launch

/**
 * Taps: a press is shown on [source] while the pointer is down (released or cancelled after, kept
 * in [press]) and a tap runs the latest callback in [callback].
 */
class PressGestureHandler(
    @JvmField val scope: CoroutineScopeRef,
    @JvmField val press: MutableValueState,
    @JvmField val source: InteractionSink,
    @JvmField val callback: MutableValueState,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = detectTapGestures(
        onPress = { offset ->
            val pressed = PressInteraction.Press(offset)
            scope.launch {
                (press.getValue() as PressInteraction.Press?)?.let { source.sink.emit(PressInteraction.Cancel(it)) }
                source.sink.emit(pressed)
                press.setValue(pressed)
            }
            val released = tryAwaitRelease()
            scope.launch {
                source.sink.emit(if (released) PressInteraction.Release(pressed) else PressInteraction.Cancel(pressed))
                press.setValue(null)
            }
        },
        onTap = { (callback.getValue() as GestureCallback).invoke() },
    )
}
