package unnamed

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import java.util.concurrent.ConcurrentHashMap

/** Photos decoded this run, by URL, and the URLs that gave no photo. */
object PhotoCache {
    @JvmField
    val images = ConcurrentHashMap<String, BitmapImage>()

    @JvmField
    val failedUrls = HashSet<String>()
}

/** A decoded photo as Compose draws it. */
class BitmapImage(val bitmap: Bitmap) : ImageBitmap by bitmap.asImageBitmap()
