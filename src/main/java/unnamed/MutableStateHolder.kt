package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/** A state flow's value holder that collects into [flow] and can be set outright or compared-and-set. */
class MutableStateHolder(initial: Any?) : FlowCollector<Any?> {
    @JvmField
    val flow = MutableStateFlow(initial)

    /** Sets [value] when the current value is [expected], or in any case when [expected] is null; true when set. */
    fun update(expected: Any?, value: Any?): Boolean {
        if (expected == null) {
            flow.value = value
            return true
        }
        return flow.compareAndSet(expected, value)
    }

    override suspend fun emit(value: Any?) = flow.emit(value)
}
