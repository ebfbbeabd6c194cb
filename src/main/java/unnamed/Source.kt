package unnamed

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.unit.Velocity

/**
 * One scroll axis of a scrollable (as Compose's ScrollingLogic): offsets to scalars along it,
 * the nested-scroll [dispatcher], and flings run by [fling] on [scrollable].
 */
class Source(
    private val vertical: Boolean,
    private val reversed: Boolean,
    val dispatcher: NestedScrollDispatcher,
    private val scrollable: ScrollableState,
    private val fling: FlingBehavior,
) {
    /** The component of a packed Offset (x in the high, y in the low 32 bits) along this axis. */
    fun toScalar(offset: Long): Float = Float.fromBits((if (vertical) offset else offset ushr 32).toInt())

    fun reverseIfNeeded(value: Float): Float = if (reversed) -value else value

    /** Flings with the [available] velocity along this axis; gives the velocity left over. */
    suspend fun consume(available: Velocity): Velocity {
        var left = 0f
        scrollable.scroll {
            val velocity = reverseIfNeeded(if (vertical) available.y else available.x)
            left = reverseIfNeeded(with(fling) { performFling(velocity) })
        }
        return if (vertical) Velocity(0f, left) else Velocity(left, 0f)
    }
}
