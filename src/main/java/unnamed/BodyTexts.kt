/*
 * Draws body paragraphs and section headers with the current MaterialTheme's bodyMedium and
 * titleSmall styles, each inside the composer's call; a null modifier falls back to the empty
 * Modifier.
 */
package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier

/** The app's text blocks: a body paragraph and a section header. */
object BodyTexts {
    @JvmStatic
    fun paragraph(text: String, modifier: UiModifier?, composer: ComposerState, changed: Int, default: Int) = composer.call {
        Text(text, modifier?.modifier ?: Modifier, style = MaterialTheme.typography.bodyMedium)
    }

    @JvmStatic
    fun sectionHeader(text: String, composer: ComposerState, changed: Int) = composer.call {
        Text(text, style = MaterialTheme.typography.titleSmall)
    }
}
