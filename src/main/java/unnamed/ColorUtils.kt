package unnamed

import androidx.compose.ui.graphics.Color

/** The colour helpers under the names the settings code and the span styles use. */
class ColorUtils : ColorValues() {
    companion object {
        @JvmStatic
        fun copyAlpha(alpha: Float, color: Long): Long = withAlpha(alpha, color)

        /** The packed Compose Color of an ARGB int. */
        @JvmStatic
        fun fromArgb(argb: Int): Long = Color(argb).value.toLong()
    }
}
