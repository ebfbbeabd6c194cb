package unnamed

import android.graphics.Rect
import androidx.compose.ui.graphics.toAndroidRect

/** Conversions between Compose's and the platform's rectangles. */
object RectConversions {
    @JvmStatic
    fun toAndroidRect(rect: IntRectangle?): Rect = rect!!.toAndroidRect()
}
