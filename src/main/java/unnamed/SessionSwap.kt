package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import java.util.concurrent.atomic.AtomicReference

/**
 * Starts a session in place of the current one (as Compose's withSessionCancellingPrevious): the
 * new session, made by [factory], is put in [current] as a (job, value) pair; the one it replaces
 * is cancelled and awaited; then [body] runs, and [current] is cleared if it still holds this one.
 */
class SessionSwap(
    private val factory: (CoroutineScope) -> Any?,
    private val current: AtomicReference<Any?>,
    private val body: suspend (Any?) -> Nothing,
    @Suppress("UNUSED_PARAMETER") completion: Continuation?,
) : suspend (CoroutineScope) -> Nothing {
    override suspend fun invoke(scope: CoroutineScope): Nothing {
        val session = Pair(scope.coroutineContext.job, factory(scope))
        (current.getAndSet(session) as Pair<*, *>?)?.let { (it.first as Job).cancelAndJoin() }
        try {
            body(session.second)
        } finally {
            current.compareAndSet(session, null)
        }
    }
}
