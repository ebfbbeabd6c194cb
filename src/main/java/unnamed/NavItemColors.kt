package unnamed

import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.ui.graphics.Color

/** A navigation item's colours (packed): selected icon, text and indicator, unselected and disabled icon and text. */
class NavItemColors(
    @JvmField val selectedIcon: Long,
    @JvmField val selectedText: Long,
    @JvmField val selectedIndicator: Long,
    @JvmField val unselectedIcon: Long,
    @JvmField val unselectedText: Long,
    @JvmField val disabledIcon: Long,
    @JvmField val disabledText: Long,
) {
    /** The Material 3 item colours. */
    val colors: NavigationBarItemColors
        get() = NavigationBarItemColors(
            color(selectedIcon), color(selectedText), color(selectedIndicator), color(unselectedIcon),
            color(unselectedText), color(disabledIcon), color(disabledText),
        )

    private fun color(packed: Long) = Color(packed.toULong())
}
