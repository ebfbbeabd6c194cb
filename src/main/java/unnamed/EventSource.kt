package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Where stream events arrive: its [channel], or null when it has none. */
class EventSource(@JvmField val channel: ReceiveChannel<StreamEvent>?)

/** Receives the next event (kotlinx ReceiveChannel.receive) for a lowered caller; returns it or the suspension marker. */
fun ReceiveChannel<StreamEvent>.receive(continuation: Continuation): Any? =
    suspend { receive() }.startCoroutineUninterceptedOrReturn(continuation)
