package unnamed

import androidx.compose.ui.geometry.Offset

/**
 * Scrolling logic: a scroll goes to the nested scroll parents first, then along the axis to the
 * latest scroll scope (position, which returns what it consumed), then what is left back to the
 * parents; velocity is the latest scroll source.
 */
class SourceScope(
    @JvmField val connection: NestedScrollConnection,
    @JvmField val vertical: Boolean,
    @JvmField var position: (Float) -> Float,
    @JvmField var velocity: Int,
) {
    /** Returns the offset consumed by the parents and the scope together. */
    fun advance(scope: (Float) -> Float, delta: Long, source: Int): Long {
        val preConsumed = connection.onPreScroll(source, Offset(delta))
        val available = Offset(delta) - preConsumed
        val consumed = scope(if (vertical) available.y else available.x)
        val selfConsumed = if (vertical) Offset(0f, consumed) else Offset(consumed, 0f)
        val postConsumed = connection.onPostScroll(source, selfConsumed, available - selfConsumed)
        return (preConsumed + selfConsumed + postConsumed).packedValue
    }
}
