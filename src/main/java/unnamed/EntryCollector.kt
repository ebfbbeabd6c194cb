package unnamed

import androidx.compose.material3.Text

/** Lines a builder adds ([entries]); [render] draws them, one Text each. */
class EntryCollector {
    @JvmField
    val entries = ArrayList<String>()

    fun render(style: EntryStyle, composer: ComposerState, changed: Int) = composer.call {
        entries.forEach { Text(it, style = style.textStyle) }
    }
}
