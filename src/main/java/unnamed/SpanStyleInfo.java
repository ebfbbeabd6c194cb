package unnamed;

/** The font part of a text span's style (family, weight, style, synthesis); null parts take their defaults. */
public final class SpanStyleInfo {
    public final FontFamilyRef fontFamily;
    public final TextWeight fontWeight;
    public final FontSlant fontStyle;
    public final FontSynthesisFlags fontSynthesis;

    public SpanStyleInfo(FontFamilyRef fontFamily, TextWeight fontWeight, FontSlant fontStyle, FontSynthesisFlags fontSynthesis) {
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
    }
}
