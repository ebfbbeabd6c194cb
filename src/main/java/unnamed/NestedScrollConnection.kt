package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity

/** Takes part in nested scrolling; by default it consumes nothing. */
interface NestedScrollConnection {
    fun onPreScroll(source: Int, available: Offset): Offset = Offset.Zero

    fun onPostScroll(source: Int, consumed: Offset, available: Offset): Offset = Offset.Zero

    suspend fun onPreFling(available: Velocity): Velocity = Velocity.Zero

    suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = Velocity.Zero
}
