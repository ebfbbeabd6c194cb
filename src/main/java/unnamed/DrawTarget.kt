package unnamed

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill

/** The surface vector nodes draw on: a Compose DrawScope. */
class DrawTarget(@JvmField val scope: DrawScope) {
    companion object {
        /**
         * DrawScope.drawPath; mask bit 4 takes the default alpha and bit 8 the default Fill style,
         * the colour filter and blend mode are always the defaults.
         */
        @JvmStatic
        fun drawPath(target: DrawTarget, path: PathWrapper, brush: PaintBrush, alpha: Float, style: StrokeStyle?, mask: Int) {
            target.scope.drawPath(
                path.compose,
                brush.brush,
                if (mask and 4 != 0) 1f else alpha,
                if (mask and 8 != 0 || style == null) Fill else style.stroke,
            )
        }
    }
}
