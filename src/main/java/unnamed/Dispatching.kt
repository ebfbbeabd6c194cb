package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Runs a block in another context (kotlinx withContext) for a lowered caller. */
object Dispatching {
    @JvmStatic
    fun runOn(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?, continuation: Continuation): Any? =
        suspend { withContext(context, block) }.startCoroutineUninterceptedOrReturn(continuation)
}
