/*
 * Immutable text span style: a foreground paint (color or brush, plus alpha), font settings,
 * letter spacing, baseline shift, geometric transform, locales, background, decoration, shadow,
 * platform style and draw style. Equality is split into two checks that equals needs together.
 * hasSameSpanFields covers the font, spacing, transform, locale, background and platform values.
 * hasSameDrawFields covers paint, decoration, shadow and drawStyle. mergeWith passes another
 * style's values to SpanStyles.merge, and two convenience constructors build the paint from a
 * plain color and apply a bitmask of defaults.
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.text.PlatformSpanStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;
import kotlin.jvm.internal.Intrinsics;

public final class TextSpanStyle implements AnnotationItem {
    /**
     * Color stored as a long and compared through UnsignedLongs.isEqual.
     */
    public final long background;
    public final BaselineShift baselineShift;
    public final FontSynthesis fontSynthesis;
    public final String fontFeatureSettings;
    /**
     * Long TextUnit value compared through TextUnits.isEqual; letterSpacing is handled the same
     * way.
     */
    public final long fontSize;
    public final FontWeight fontWeight;
    public final FontStyle fontStyle;
    public final FontFamily fontFamily;
    public final TextGeometricTransform textGeometricTransform;
    public final LocaleList localeList;
    public final long letterSpacing;
    public final TextDecoration textDecoration;
    public final Shadow shadow;
    public final PlatformSpanStyle platformStyle;
    public final DrawStyle drawStyle;
    /**
     * Supplies color, brush and alpha; hashCode, toString and mergeWith read them through
     * getColor, getBrush and getAlpha.
     */
    public final ForegroundStyle paint;

    /**
     * Stores every argument as given, with no defaults. paint must be non-null, because hashCode,
     * toString and mergeWith call it directly.
     */
    public TextSpanStyle(ForegroundStyle paint, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration, Shadow shadow, PlatformSpanStyle platformStyle, DrawStyle drawStyle) {
        this.paint = paint;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.fontFamily = fontFamily;
        this.fontFeatureSettings = fontFeatureSettings;
        this.letterSpacing = letterSpacing;
        this.baselineShift = baselineShift;
        this.textGeometricTransform = textGeometricTransform;
        this.localeList = localeList;
        this.background = background;
        this.textDecoration = textDecoration;
        this.shadow = shadow;
        this.platformStyle = platformStyle;
        this.drawStyle = drawStyle;
    }

    /**
     * A color of exactly 16L selects UnspecifiedForegroundStyle.INSTANCE; any other value is
     * wrapped in a ColorForegroundStyle. drawStyle is always null.
     */
    public TextSpanStyle(long color, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration, Shadow shadow, PlatformSpanStyle platformStyle) {
        this(color != 16L ? new ColorForegroundStyle(color) : UnspecifiedForegroundStyle.INSTANCE, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow, platformStyle, null);
    }

    /**
     * Each set bit of colorSpace replaces one argument with its default. 1 sets color and 2048
     * sets background to ColorValue.UNSPECIFIED. 2 sets fontSize and 128 sets letterSpacing to
     * TextUnits.UNSPECIFIED. 4, 8, 16, 32, 64, 256, 512, 1024, 4096 and 8192 null fontWeight,
     * fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, baselineShift,
     * textGeometricTransform, localeList, textDecoration and shadow. So colorSpace 6 keeps the
     * color, resets fontSize and drops fontWeight. platformStyle is always null.
     */
    public TextSpanStyle(long color, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration, Shadow shadow, int colorSpace) {
        this((colorSpace & 1) != 0 ? ColorValue.UNSPECIFIED : color, (colorSpace & 2) != 0 ? TextUnits.UNSPECIFIED : fontSize, (colorSpace & 4) != 0 ? null : fontWeight, (colorSpace & 8) != 0 ? null : fontStyle, (colorSpace & 16) != 0 ? null : fontSynthesis, (colorSpace & 32) != 0 ? null : fontFamily, (colorSpace & 64) != 0 ? null : fontFeatureSettings, (colorSpace & 128) != 0 ? TextUnits.UNSPECIFIED : letterSpacing, (colorSpace & 256) != 0 ? null : baselineShift, (colorSpace & 512) != 0 ? null : textGeometricTransform, (colorSpace & 1024) != 0 ? null : localeList, (colorSpace & 2048) != 0 ? ColorValue.UNSPECIFIED : background, (colorSpace & 4096) != 0 ? null : textDecoration, (colorSpace & 8192) != 0 ? null : shadow, (PlatformSpanStyle) null);
    }

    /**
     * Compares the twelve fields other than paint, textDecoration, shadow and drawStyle, using
     * null-tolerant Intrinsics.areEqual for objects. other must be non-null unless it is this same
     * instance.
     */
    public final boolean hasSameSpanFields(TextSpanStyle other) {
        if (this == other) {
            return true;
        }
        if (!TextUnits.isEqual(this.fontSize, other.fontSize) || !Intrinsics.areEqual(this.fontWeight, other.fontWeight) || !Intrinsics.areEqual(this.fontStyle, other.fontStyle) || !Intrinsics.areEqual(this.fontSynthesis, other.fontSynthesis) || !Intrinsics.areEqual(this.fontFamily, other.fontFamily) || !Intrinsics.areEqual(this.fontFeatureSettings, other.fontFeatureSettings) || !TextUnits.isEqual(this.letterSpacing, other.letterSpacing) || !Intrinsics.areEqual(this.baselineShift, other.baselineShift) || !Intrinsics.areEqual(this.textGeometricTransform, other.textGeometricTransform) || !Intrinsics.areEqual(this.localeList, other.localeList)) {
            return false;
        }
        if (!UnsignedLongs.isEqual(this.background, other.background) || !Intrinsics.areEqual(this.platformStyle, other.platformStyle)) {
            return false;
        }
        return true;
    }

    /**
     * Checks exactly the four fields the span check leaves out, so the two checks together cover
     * all sixteen fields.
     */
    public final boolean hasSameDrawFields(TextSpanStyle other) {
        if (!Intrinsics.areEqual(this.paint, other.paint) || !Intrinsics.areEqual(this.textDecoration, other.textDecoration) || !Intrinsics.areEqual(this.shadow, other.shadow) || !Intrinsics.areEqual(this.drawStyle, other.drawStyle)) {
            return false;
        }
        return true;
    }

    public final TextSpanStyle mergeWith(TextSpanStyle other) {
        // Null means there is nothing to merge, so this is returned unchanged.
        if (other == null) {
            return this;
        }
        ForegroundStyle otherPaint = other.paint;
        // The other style's paint is split into color, brush and alpha and passed, with all its
        // other fields, to SpanStyles.merge, which decides how the two styles combine.
        return SpanStyles.merge(this, otherPaint.getColor(), otherPaint.getBrush(), otherPaint.getAlpha(), other.fontSize, other.fontWeight, other.fontStyle, other.fontSynthesis, other.fontFamily, other.fontFeatureSettings, other.letterSpacing, other.baselineShift, other.textGeometricTransform, other.localeList, other.background, other.textDecoration, other.shadow, other.platformStyle, other.drawStyle);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextSpanStyle)) {
            return false;
        }
        TextSpanStyle otherStyle = (TextSpanStyle) other;
        if (!hasSameSpanFields(otherStyle) || !hasSameDrawFields(otherStyle)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains each field as (h + fieldHash) * 31, starting from the paint's color, brush and
        // alpha. A null field adds 0, and the long values fontSize, letterSpacing and background
        // go through StringFormatter.hashLongStep. fontWeight, fontStyle, baselineShift,
        // localeList and textDecoration are hashed by their weight, value, multiplier, inner list
        // and mask.
        ForegroundStyle paint = this.paint;
        long color = paint.getColor();
        int hashCode = Long.hashCode(color) * 31;
        Brush brush = paint.getBrush();
        int result1 = StringFormatter.hashLongStep((((hashCode + (brush != null ? brush.hashCode() : 0)) * 31) + Float.hashCode(paint.getAlpha())) * 31, 31, this.fontSize);
        FontWeight fontWeight = this.fontWeight;
        int result2 = (result1 + (fontWeight != null ? fontWeight.getWeight() : 0)) * 31;
        FontStyle fontStyle = this.fontStyle;
        int result3 = (result2 + (fontStyle != null ? Integer.hashCode(fontStyle.getValue()) : 0)) * 31;
        FontSynthesis fontSynthesis = this.fontSynthesis;
        int result4 = (result3 + (fontSynthesis != null ? fontSynthesis.hashCode() : 0)) * 31;
        FontFamily fontFamily = this.fontFamily;
        int result5 = (result4 + (fontFamily != null ? fontFamily.hashCode() : 0)) * 31;
        String featureSettings = this.fontFeatureSettings;
        int withLetterSpacing = StringFormatter.hashLongStep((result5 + (featureSettings != null ? featureSettings.hashCode() : 0)) * 31, 31, this.letterSpacing);
        BaselineShift baselineShift = this.baselineShift;
        int result6 = (withLetterSpacing + (baselineShift != null ? Float.hashCode(baselineShift.getMultiplier()) : 0)) * 31;
        TextGeometricTransform transform = this.textGeometricTransform;
        int result7 = (result6 + (transform != null ? transform.hashCode() : 0)) * 31;
        LocaleList localeList = this.localeList;
        int withBackground = StringFormatter.hashLongStep((result7 + (localeList != null ? localeList.getLocaleList().hashCode() : 0)) * 31, 31, this.background);
        TextDecoration textDecoration = this.textDecoration;
        int result8 = (withBackground + (textDecoration != null ? textDecoration.getMask() : 0)) * 31;
        Shadow shadow = this.shadow;
        int result9 = (result8 + (shadow != null ? shadow.hashCode() : 0)) * 31;
        PlatformSpanStyle platformStyle = this.platformStyle;
        int result10 = (result9 + (platformStyle != null ? platformStyle.hashCode() : 0)) * 31;
        DrawStyle drawStyle = this.drawStyle;
        // drawStyle is added last with no trailing multiply, so a null drawStyle leaves the
        // chained value as the result.
        if (drawStyle != null) {
            return result10 + drawStyle.hashCode();
        }
        return result10;
    }

    @Override
    public final String toString() {
        // Colors and TextUnits are formatted through their describe helpers; the other fields use
        // their own toString.
        String color = ColorValue.describe(this.paint.getColor());
        Brush brush = this.paint.getBrush();
        float alpha = this.paint.getAlpha();
        String fontSize = TextUnits.describe(this.fontSize);
        String letterSpacing = TextUnits.describe(this.letterSpacing);
        String background = ColorValue.describe(this.background);
        StringBuilder sb = new StringBuilder("SpanStyle(color=");
        sb.append(color);
        sb.append(", brush=");
        sb.append(brush);
        sb.append(", alpha=");
        sb.append(alpha);
        sb.append(", fontSize=");
        sb.append(fontSize);
        sb.append(", fontWeight=");
        sb.append(this.fontWeight);
        sb.append(", fontStyle=");
        sb.append(this.fontStyle);
        sb.append(", fontSynthesis=");
        sb.append(this.fontSynthesis);
        sb.append(", fontFamily=");
        sb.append(this.fontFamily);
        sb.append(", fontFeatureSettings=");
        // Appends the feature settings, the letterSpacing label and value, and the baselineShift
        // label in one call.
        StringFormatter.appendFields(sb, this.fontFeatureSettings, ", letterSpacing=", letterSpacing, ", baselineShift=");
        sb.append(this.baselineShift);
        sb.append(", textGeometricTransform=");
        sb.append(this.textGeometricTransform);
        sb.append(", localeList=");
        sb.append(this.localeList);
        sb.append(", background=");
        sb.append(background);
        sb.append(", textDecoration=");
        sb.append(this.textDecoration);
        sb.append(", shadow=");
        sb.append(this.shadow);
        sb.append(", platformStyle=");
        sb.append(this.platformStyle);
        sb.append(", drawStyle=");
        sb.append(this.drawStyle);
        sb.append(')');
        return sb.toString();
    }
}
