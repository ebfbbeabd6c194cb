package unnamed

import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import kotlinx.coroutines.CoroutineScope

/** Opens an input session for [request] on [owner]'s view; the session's value is the request. */
class SessionFactory(
    private val request: PlatformTextInputMethodRequest,
    private val owner: ViewFlowCollector,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (CoroutineScope) -> Any? {
    override fun invoke(scope: CoroutineScope): Any? {
        owner.inputService.startInput(owner.view, request)
        return request
    }
}
