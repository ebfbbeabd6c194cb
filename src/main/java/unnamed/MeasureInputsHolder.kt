package unnamed

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** Text-measure inputs held in one place (`inputs`): density, direction, font resolver, constraints. */
class MeasureInputsHolder(@JvmField val inputs: Params) {
    class Params(@JvmField var density: Density, @JvmField var layoutDirection: LayoutDirection, @JvmField var fontFamilyResolver: FontFamily.Resolver, @JvmField var constraints: Long)
}
