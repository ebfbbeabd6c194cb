package unnamed

/** The settings code's name for the colour helpers. */
class ColorUtils : ColorValues() {
    companion object {
        @JvmStatic
        fun copyAlpha(alpha: Float, color: Long): Long = withAlpha(alpha, color)
    }
}
