package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A latest-value flow operator (as kotlinx's transformLatest): each value of [upstream] runs
 * [action] on the downstream collector, cancelling the run for the value before.
 */
class FlowOwner(upstream: Flow<Any?>, action: suspend FlowCollector<Any?>.(Any?) -> Unit) {
    @JvmField
    val upstream = UpstreamFlow(upstream)

    /** The action in lowered form: (collector, value, continuation). */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val action = action as (Any?, Any?, Any?) -> Any?
}
