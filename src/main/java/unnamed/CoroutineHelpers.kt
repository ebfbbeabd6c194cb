package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Result and scope helpers the lowered suspend lambdas call with their own continuation. */
object CoroutineHelpers {
    /** Rethrows the failure that a resumed [result] carries. */
    @JvmStatic
    fun throwOnFailure(result: Any?) = Results.throwOnFailure(result)

    /** Runs [block] in a new child scope (kotlinx coroutineScope); returns its value or the suspension marker. */
    @JvmStatic
    fun runInScope(block: suspend CoroutineScope.() -> Any?, continuation: Continuation): Any? =
        suspend { coroutineScope(block) }.startCoroutineUninterceptedOrReturn(continuation)

    /** A copy of a map or collection as it is now; other values are returned as they are. */
    @JvmStatic
    fun snapshotOf(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.toMap()
        is Collection<*> -> value.toList()
        else -> value
    }
}
