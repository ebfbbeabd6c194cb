package unnamed

import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import kotlinx.coroutines.awaitCancellation

/** Body of an input session: keeps it open until cancelled, then stops its request's input. */
class SessionBody(
    private val owner: ViewFlowCollector,
    @Suppress("UNUSED_PARAMETER") completion: Continuation?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (Any?) -> Nothing {
    override suspend fun invoke(session: Any?): Nothing {
        try {
            awaitCancellation()
        } finally {
            owner.inputService.stopInput(owner.view, session as PlatformTextInputMethodRequest)
        }
    }
}
