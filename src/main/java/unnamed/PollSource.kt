package unnamed

import kotlinx.coroutines.channels.ReceiveChannel

/** Items available now in a channel; [next] gives null once none is waiting. */
class PollSource(private val channel: ReceiveChannel<Any>) {
    fun next(): Any? = channel.tryReceive().getOrNull()
}
