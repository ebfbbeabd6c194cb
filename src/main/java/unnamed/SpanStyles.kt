/*
 * Lays incoming span-style values over an existing TextSpanStyle and builds a new one, leaving the
 * original untouched. Most fields fall back to the style's own value when the incoming one is null
 * or unspecified. The paint is built in two steps: paintOf turns the incoming colour or brush into
 * a ForegroundStyle, then mergePaint picks between that and the style's own paint.
 */
package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.PlatformSpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform

/** Merging span styles (Compose's SpanStyle.fastMerge). */
object SpanStyles {
    /**
     * The style with the given values laid over it: each given value wins unless it is unspecified
     * or null, in which case the style's own value stays. A brush paint wins over a colour one.
     */
    @JvmStatic
    @JvmName("merge")
    fun merge(
        style: TextSpanStyle,
        color: Long,
        brush: Brush?,
        alpha: Float,
        fontSize: Long,
        fontWeight: FontWeight?,
        fontStyle: FontStyle?,
        fontSynthesis: FontSynthesis?,
        fontFamily: FontFamily?,
        fontFeatureSettings: String?,
        letterSpacing: Long,
        baselineShift: BaselineShift?,
        textGeometricTransform: TextGeometricTransform?,
        localeList: LocaleList?,
        background: Long,
        textDecoration: TextDecoration?,
        shadow: Shadow?,
        platformStyle: PlatformSpanStyle?,
        drawStyle: DrawStyle?,
    ): TextSpanStyle = TextSpanStyle(
        mergePaint(style.paint, if (brush != null) paintOf(brush, alpha) else paintOf(color)),
        if (TextUnits.isSpecified(fontSize)) fontSize else style.fontSize,
        fontWeight ?: style.fontWeight,
        fontStyle ?: style.fontStyle,
        fontSynthesis ?: style.fontSynthesis,
        fontFamily ?: style.fontFamily,
        fontFeatureSettings ?: style.fontFeatureSettings,
        if (TextUnits.isSpecified(letterSpacing)) letterSpacing else style.letterSpacing,
        baselineShift ?: style.baselineShift,
        textGeometricTransform ?: style.textGeometricTransform,
        localeList ?: style.localeList,
        if (Color(background.toULong()).isSpecified) background else style.background,
        textDecoration ?: style.textDecoration,
        shadow ?: style.shadow,
        style.platformStyle?.merge(platformStyle) ?: platformStyle,
        drawStyle ?: style.drawStyle,
    )

    /**
     * An unspecified colour becomes UnspecifiedForegroundStyle, so mergePaint keeps the style's
     * own paint instead of clearing it.
     */
    private fun paintOf(color: Long): ForegroundStyle =
        if (Color(color.toULong()).isSpecified) ColorForegroundStyle(color) else UnspecifiedForegroundStyle

    /**
     * A SolidColor brush is folded into a colour paint: alpha NaN or at least 1 keeps its colour
     * as is, otherwise the alpha is multiplied in, so a colour of alpha 0.8 with alpha 0.5 gives
     * 0.4. A shader brush keeps both brush and alpha, and any other brush counts as unspecified.
     */
    private fun paintOf(brush: Brush, alpha: Float): ForegroundStyle = when (brush) {
        is SolidColor -> paintOf(
            if (alpha.isNaN() || alpha >= 1f) brush.value.value.toLong()
            else brush.value.copy(alpha = brush.value.alpha * alpha).value.toLong(),
        )
        is ShaderBrush -> BrushForegroundStyle(brush, alpha)
        else -> UnspecifiedForegroundStyle
    }

    /**
     * own is the style's existing paint and other is the incoming one.
     */
    private fun mergePaint(own: ForegroundStyle, other: ForegroundStyle): ForegroundStyle = when {
        // With two brush paints the incoming brush wins; its alpha also wins unless it is NaN, in
        // which case the style's alpha carries over.
        other is BrushForegroundStyle && own is BrushForegroundStyle ->
            BrushForegroundStyle(other.brush, if (other.alpha.isNaN()) own.alpha else other.alpha)
        // A brush paint beats a colour paint from either side, so a colour laid over a brush style
        // is dropped.
        other is BrushForegroundStyle -> other
        own is BrushForegroundStyle -> own
        // Between colour paints the incoming one wins when specified; otherwise the style's own
        // colour stays.
        other != UnspecifiedForegroundStyle -> other
        else -> own
    }
}
