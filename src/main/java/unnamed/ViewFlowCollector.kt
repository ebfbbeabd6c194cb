/*
 * Ties a View and an InputService to a coroutine scope it delegates to, and starts a session for a
 * PlatformTextInputMethodRequest by running a SessionSwap of a SessionFactory, pendingStart and a
 * SessionBody inside a new coroutineScope.
 */
package unnamed

import android.view.View
import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.atomic.AtomicReference

class ViewFlowCollector(
    val view: View,
    val inputService: InputService,
    val scope: CoroutineScope,
) : CoroutineScope by scope {
    /** Passed to every session block started by [startSession]. */
    val pendingStart = AtomicReference<Any?>(null)

    /**
     * The return type is Nothing, so this only ends by throwing, for example on cancellation.
     */
    suspend fun startSession(request: PlatformTextInputMethodRequest): Nothing {
        val factory = SessionFactory(request, this, 1)
        val body = SessionBody(this, null, 2)
        coroutineScope(SessionSwap(factory, pendingStart, body, null))
    }
}
