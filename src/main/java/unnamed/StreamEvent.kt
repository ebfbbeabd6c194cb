package unnamed

/** An event of a stream that a consumer forwards until the stream stops or is cancelled. */
abstract class StreamEvent

/** An event carrying a [value]. */
class ValueEvent(@JvmField val value: Any?) : StreamEvent()

/** The stream ended normally. */
class StopEvent : StreamEvent()

/** The stream was cancelled. */
class CancelEvent : StreamEvent()
