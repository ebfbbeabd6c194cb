package unnamed

import androidx.compose.ui.geometry.Offset

/** A Compose Offset, boxed: [packed] is its packed value (x and y as float bits). */
class OffsetValue(@JvmField val packed: Long) {
    val offset: Offset
        get() = Offset(packed)
}
