/*
 * Forwards a lowered Text call to Material 3's Text inside composer.call: each argument whose
 * default bit is set is swapped for a fixed fallback, and the nullable wrappers are turned into
 * Compose's FontStyle, FontWeight and TextAlign.
 */
package unnamed

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** Material 3 Text as the lowered code calls it. */
open class Texts {
    companion object {
        /**
         * [default] marks the arguments left at their defaults by their compiled position (2 color,
         * 4 fontSize, 8 letterSpacing, 11 lineHeight, 12 overflow, 13 softWrap, 14 maxLines,
         * 15 minLines); a null object argument is its default.
         */
        @JvmStatic
        @JvmName("text")
        fun text(
            text: String, modifier: UiModifier?, color: Color, fontSize: TextUnit, fontStyle: FontSlant?,
            fontWeight: TextWeight?, letterSpacing: TextUnit, textDecoration: TextDecoration?, textAlign: TextAlignment?,
            lineHeight: TextUnit, overflow: TextOverflow, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?,
            composer: ComposerState, changed: Int, changed1: Int, default: Int,
        ) {
            // A clear bit means the caller passed the argument; e.g. default = 0x14 sets bits 2
            // and 4, so color and fontSize fall back to Unspecified while the rest are used.
            fun given(position: Int) = (default and (1 shl position)) == 0
            composer.call {
                // Arguments are positional: the two nulls fill Text's fontFamily and onTextLayout
                // slots, and a null style falls back to LocalTextStyle.
                Text(
                    text, modifier?.modifier ?: Modifier, if (given(2)) color else Color.Unspecified,
                    if (given(4)) fontSize else TextUnit.Unspecified, fontStyle?.let { FontStyle(it.value) },
                    fontWeight?.let { FontWeight(it.weight) }, null, if (given(8)) letterSpacing else TextUnit.Unspecified,
                    textDecoration, textAlign?.align, if (given(11)) lineHeight else TextUnit.Unspecified,
                    if (given(12)) overflow else TextOverflow.Clip, if (given(13)) softWrap else true,
                    if (given(14)) maxLines else Int.MAX_VALUE, if (given(15)) minLines else 1, null,
                    style ?: LocalTextStyle.current,
                )
            }
        }
    }
}
