/*
 * Wraps a Density, forwarding every conversion and both scale properties to the delegate, and adds
 * a one-shot close or cancel signal built on a Mutex. awaitClose takes the mutex, waiting while it
 * is held, and then clears both flags. close and cancel each set their flag and release the mutex.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import kotlinx.coroutines.sync.Mutex

class DensityWrapper(val delegate: Density) : Density {
    var cancelled = false
    var closed = false
    val signal = Mutex()
    override fun Dp.toPx(): Float = with(delegate) { toPx() }
    override fun TextUnit.toPx(): Float = with(delegate) { toPx() }
    override fun Dp.roundToPx(): Int = with(delegate) { roundToPx() }
    fun close() {
        closed = true
        // Unlocking a Mutex that is not held throws IllegalStateException, so release only when it
        // is locked.
        if (signal.isLocked) signal.unlock()
    }

    override val density: Float get() = delegate.density
    fun cancel() {
        cancelled = true
        if (signal.isLocked) signal.unlock()
    }

    suspend fun awaitClose() {
        signal.lock()
        cancelled = false
        closed = false
    }

    override fun DpSize.toSize(): Size = with(delegate) { toSize() }
    override fun TextUnit.toDp(): Dp = with(delegate) { toDp() }
    override val fontScale: Float get() = delegate.fontScale
    override fun Dp.toSp(): TextUnit = with(delegate) { toSp() }
    override fun Int.toDp(): Dp = with(delegate) { toDp() }
    override fun Float.toSp(): TextUnit = with(delegate) { toSp() }
    override fun Size.toDpSize(): DpSize = with(delegate) { toDpSize() }
    override fun Float.toDp(): Dp = with(delegate) { toDp() }
    suspend fun awaitCancel(): Boolean {
        // Once either flag is set, the release has already happened. Otherwise lock then unlock
        // just waits for close or cancel and leaves the mutex free again.
        if (!cancelled && !closed) {
            signal.lock()
            signal.unlock()
        }
        return cancelled
    }

}
