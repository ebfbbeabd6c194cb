package unnamed

import androidx.compose.ui.graphics.Color

/** A packed Compose Color held as an object, with the colour constants and their text form. */
data class ColorValue(@JvmField val value: Long) {
    override fun toString(): String = describe(value)

    companion object {
        @JvmField
        val UNSPECIFIED: Long = Color.Unspecified.value.toLong()

        /** The colour content takes when nothing else is given (black). */
        @JvmField
        val DEFAULT_COLOR: Long = Color.Black.value.toLong()

        @JvmStatic
        fun describe(value: Long): String = Color(value.toULong()).toString()
    }
}
