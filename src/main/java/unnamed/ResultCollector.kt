package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects [owner]'s upstream for the latest-value operator: each value cancels the action still
 * running for the one before (its job is kept in [previous]) and starts the action for itself in
 * [scope], writing to [downstream].
 */
class ResultCollector(
    private val previous: ValueRef,
    private val scope: CoroutineScope?,
    private val owner: FlowOwner,
    private val downstream: FlowCollector<Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (previous.element as? Job)?.cancelAndJoin()
        @Suppress("UNCHECKED_CAST")
        val run = ScopedInvokeLambda(owner, downstream, value, null) as suspend CoroutineScope.() -> Unit
        previous.element = scope!!.launch(start = CoroutineStart.UNDISPATCHED, block = run)
    }
}
