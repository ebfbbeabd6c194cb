package unnamed

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Material 3's outlined text field parts. */
@OptIn(ExperimentalMaterial3Api::class)
class OutlinedFieldDefaults {
    /**
     * The field's outlined container (never in error); [default] marks the defaulted arguments by
     * their compiled position (3 modifier, 6 and 7 the focused and unfocused border widths, in dp).
     */
    fun Container(
        enabled: Boolean, interactionSource: InteractionSource, modifier: UiModifier?, colors: TextFieldColors, shape: Shape, focusedWidth: Float,
        unfocusedWidth: Float, composer: ComposerState, changed: Int, default: Int,
    ) = composer.call {
        OutlinedTextFieldDefaults.Container(
            enabled, false, interactionSource, modifier?.modifier ?: Modifier, colors, shape,
            if ((default and (1 shl 6)) != 0) OutlinedTextFieldDefaults.FocusedBorderThickness else focusedWidth.dp,
            if ((default and (1 shl 7)) != 0) OutlinedTextFieldDefaults.UnfocusedBorderThickness else unfocusedWidth.dp,
        )
    }
}
