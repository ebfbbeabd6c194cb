package unnamed

import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.LayoutDirection

/** Text style helpers. */
object tq {
    /** The style with its unset values filled in for the given layout direction. */
    @JvmStatic
    fun H(style: gk1, direction: cd0): gk1 = gk1(resolveDefaults(style.style, LayoutDirection.entries[direction.ordinal]))
}
