package unnamed

import kotlinx.coroutines.sync.Mutex

/** A mutex under short names: [c] is isLocked, [d] locks (suspending) and [f] unlocks. */
class mo0 {
    private val mutex = Mutex()

    fun c(): Boolean = mutex.isLocked

    suspend fun d() = mutex.lock()

    fun f(owner: Any?) = mutex.unlock(owner)
}
