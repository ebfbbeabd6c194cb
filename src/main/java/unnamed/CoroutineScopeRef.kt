package unnamed

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/** A composition's coroutine scope: cancelled when the remembered value leaves the composition. */
class CoroutineScopeRef(scope: CoroutineScope) : CoroutineScope by scope, RememberObserver {
    override fun onRemembered() {}

    override fun onForgotten() = cancel()

    override fun onAbandoned() = cancel()
}
