package unnamed

import android.text.TextPaint

/** Tells whether the system font can draw a text (`textPaint`), with a per-thread builder (`stringBuilder`). */
class DefaultGlyphChecker {
    @JvmField
    val textPaint = TextPaint()

    companion object {
        @JvmField
        val stringBuilder = ThreadLocal<StringBuilder>()
    }
}
