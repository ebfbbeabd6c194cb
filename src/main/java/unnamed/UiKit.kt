package unnamed

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerIcon

/** The app's small composables (a text button that reads as a link), and shared UI defaults. */
object UiKit {
    @JvmField
    val DEFAULT_POINTER_ICON = PointerIcon.Default

    /** [default] bit 1 leaves [color] at the theme's. */
    @JvmStatic
    fun linkButton(text: String, color: Long, onClick: Action, composer: UiComposer, changed: Int, default: Int) = composer.call {
        TextButton({ onClick.run() }) {
            Text(text, color = if ((default and 2) != 0) Color.Unspecified else Color(color.toULong()))
        }
    }
}
