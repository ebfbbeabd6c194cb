package unnamed

import kotlinx.coroutines.flow.FlowCollector

class SuspendingPoller(private val source: PollSource) {

    suspend fun poll(collector: FlowCollector<Any?>) {
        // Hands every available item to the collector until the source runs dry.
        while (true) {
            // A null from the source is the end signal, so null is never emitted.
            val item = source.next() ?: break
            collector.emit(item)
        }
    }
}
