package unnamed

/** A value that a [CollectTask] emits, plain or wrapped. */
open class Signal

/** A [Signal] wrapped for emission. */
data class SignalWrapper(val signal: Signal)
