package unnamed

import androidx.compose.ui.graphics.Color

/** Compose Color helpers on packed colours (a Color's value as a long). */
open class ColorValues {
    companion object {
        @JvmField
        val TRANSPARENT: Long = Color.Transparent.value.toLong()

        /** [color] with its alpha replaced (Color.copy(alpha)). */
        @JvmStatic
        fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}
