package unnamed

import android.content.ClipData
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.getSelectedText

/**
 * A text field's selection (Compose's TextFieldSelectionManager): its current value, the listener
 * told of each new value, the clipboard and which handles show.
 */
class SelectionManager(
    @JvmField var valueListener: ValueListener,
    @JvmField var clipboard: ClipboardManager?,
) {
    @JvmField
    var value = TextFieldValue()

    @JvmField
    var handleState = HandleMode.None

    fun currentValue(): TextFieldValue = value

    fun setHandleState(state: HandleMode) {
        handleState = state
    }

    companion object {
        @JvmStatic
        fun createValue(text: String, selection: TextRange): TextFieldValue = TextFieldValue(text, selection)
    }
}

/** Told of each new value of a text field (its onValueChange). */
fun interface ValueListener {
    fun update(value: TextFieldValue)
}

/** Which selection handles show (Compose's HandleState). */
enum class HandleMode { None, Selection, Cursor }

/** Text ranges' ends and emptiness. */
object TextRanges {
    fun isCollapsed(range: TextRange): Boolean = range.collapsed

    fun end(range: TextRange): Int = range.end
}

/** The selected part of the value's text. */
fun selectedText(value: TextFieldValue): AnnotatedString = value.getSelectedText()

fun textRange(start: Int, end: Int): TextRange = TextRange(start, end)

/** A plain-text clip of the text. */
fun toClipItem(text: AnnotatedString): ClipEntry = ClipEntry(ClipData.newPlainText("plain text", text.text))
