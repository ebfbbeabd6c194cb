package unnamed;

/** The font styles the settings code names. */
public final class TextSlant extends FontSlant {
    public static final TextSlant Italic = new TextSlant(1);

    private TextSlant(int value) {
        super(value);
    }
}
