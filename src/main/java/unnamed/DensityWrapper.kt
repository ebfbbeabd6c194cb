package unnamed

import kotlinx.coroutines.sync.Mutex

class DensityWrapper(val delegate: ct) : ct {
    var cancelled = false
    var closed = false
    val signal = Mutex()
    override fun A(value: Float): Float = delegate.A(value)
    override fun J(value: Long): Float = delegate.J(value)
    override fun S(value: Float): Int = delegate.S(value)
    fun close() {
        closed = true
        // Flags are set before completing the signal, so the waiter sees them. It completes only
        // if still pending.
        if (signal.isLocked) signal.unlock()
    }

    override fun b(): Float = delegate.b()
    fun cancel() {
        cancelled = true
        if (signal.isLocked) signal.unlock()
    }

    suspend fun awaitClose() {
        signal.lock()
        // Both flags are reset after the wait, ready for the next round.
        cancelled = false
        closed = false
    }

    override fun e0(value: Long): Long = delegate.e0(value)
    override fun i0(value: Long): Float = delegate.i0(value)
    override fun n(): Float = delegate.n()
    override fun p0(value: Float): Long = delegate.p0(value)
    override fun v0(value: Int): Float = delegate.v0(value)
    override fun x(value: Float): Long = delegate.x(value)
    override fun y(value: Long): Long = delegate.y(value)
    override fun y0(value: Float): Float = delegate.y0(value)
    suspend fun awaitCancel(): Boolean {
        // Waits only when neither flag is set. Returns true only for cancellation, false for
        // close.
        if (!cancelled && !closed) {
            signal.lock()
            signal.unlock()
        }
        return cancelled
    }

}
