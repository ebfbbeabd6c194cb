package unnamed

import android.graphics.Rect
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.unit.IntRect

/** Conversions between Compose's and the platform's rectangles. */
object RectConversions {
    @JvmStatic
    fun toAndroidRect(rect: IntRect?): Rect = rect!!.toAndroidRect()
}
