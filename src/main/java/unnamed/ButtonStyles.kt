package unnamed

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.graphics.Color

/** Material 3 button colours. */
object ButtonStyles {
    /** ButtonDefaults.buttonColors with the packed container and content colours. */
    @JvmStatic
    fun colors(container: Long, content: Long, composer: ComposerState): ButtonColors = composer.call {
        ButtonDefaults.buttonColors(containerColor = Color(container.toULong()), contentColor = Color(content.toULong()))
    }
}
