/*
 * A composable lambda that draws an outlined text field container using the captured enabled
 * state, interaction source, colors and shape. When the composer reports that it need not execute,
 * it skips its group instead.
 */
package unnamed;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.ui.graphics.Shape;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoundedPainter implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final InteractionSource interactionSource;
    public final TextFieldColors colors;
    public final Shape shape;

    public BoundedPainter(boolean enabled, InteractionSource interactionSource, TextFieldColors colors, Shape shape) {
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object input, Object changed) {
        ComposerState composer = (ComposerState) input;
        // The second argument carries the changed-flags bitmask as a Number. For example, 2 gives
        // bit 0 = 0 and a false "low bits differ from 2" value, while 3 gives 1 and true.
        int intValue = ((Number) changed).intValue();
        // shouldExecute receives bit 0 of the changed flags and whether the low two bits differ from 2.
        // When it returns false, skipToGroupEnd() runs instead of drawing.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            SharedInstances.OUTLINED_FIELD_DEFAULTS.Container(this.enabled, this.interactionSource, null, this.colors, this.shape, 0.0f, 0.0f, composer, 100663296, 200);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
