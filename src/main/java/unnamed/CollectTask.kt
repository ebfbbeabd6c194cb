/*
 * Emits a Signal into a FlowCollector when invoked as a suspending block, and kind chooses whether
 * the signal is wrapped first.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CollectTask(
    val emitter: FlowCollector<Any?>,
    val signal: Signal,
    val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Kind defaults to 0 here, so this form emits the wrapped signal.
     */
    constructor(signal: Signal, emitter: FlowCollector<Any?>) : this(emitter, signal, 0)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            // Kind 0 emits the wrapped signal, the others emit it as is.
            0 -> emitter.emit(SignalWrapper(signal))
            1 -> emitter.emit(signal)
            else -> emitter.emit(signal)
        }
    }
}
