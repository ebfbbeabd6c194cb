package unnamed

import android.text.TextPaint

/** Tells whether the system font can draw a text (`a`), with a per-thread builder (`b`). */
class rr {
    @JvmField
    val a = TextPaint()

    companion object {
        @JvmField
        val b = ThreadLocal<StringBuilder>()
    }
}
