package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush

/** How text is painted (Compose's TextForegroundStyle): a packed Color, or a brush with an alpha. */
interface ForegroundStyle {
    val color: Long
    val brush: Brush?
    val alpha: Float
}

/** Text painted in one colour; the alpha is the colour's. */
data class ColorForegroundStyle(private val value: Long) : ForegroundStyle {
    override val color: Long get() = value
    override val brush: Brush? get() = null
    override val alpha: Float get() = Color(value.toULong()).alpha
}

/** Text painted with a shader brush at an alpha; the colour is unspecified. */
data class BrushForegroundStyle(override val brush: ShaderBrush, override val alpha: Float) : ForegroundStyle {
    override val color: Long get() = Color.Unspecified.value.toLong()
}

/** No paint given. */
object UnspecifiedForegroundStyle : ForegroundStyle {
    override val color: Long get() = Color.Unspecified.value.toLong()
    override val brush: Brush? get() = null
    override val alpha: Float get() = Float.NaN
}
