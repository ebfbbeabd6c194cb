package unnamed

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A border of [width] dp drawn with [brush] along [shape] (Modifier.border). */
class BorderModifier(width: Float, brush: SolidBrush, shape: RoundShape) :
    UiModifier(Modifier.border(width.dp, brush.brush, shape.shape))
