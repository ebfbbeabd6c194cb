package unnamed

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.DisposableEffectScope

/** A disposable effect: when it leaves, a press still shown on [source] is cancelled. */
class PressDisposer(@JvmField val press: MutableValueState, @JvmField val source: InteractionSink) : OneArgAction {
    override fun invoke(scope: Any?) = with(scope as DisposableEffectScope) {
        onDispose {
            (press.getValue() as PressInteraction.Press?)?.let { source.sink.tryEmit(PressInteraction.Cancel(it)) }
            press.setValue(null)
        }
    }
}
