package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

/**
 * Collector that sends each value into [scope]'s channel (as kotlinx's SendingCollector), failing
 * once the collecting [context] has been cancelled.
 */
class SendingCollector(private val scope: ProducerScope<Any?>, private val context: CoroutineContext) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        context.ensureActive()
        scope.send(value)
    }
}
