package unnamed;

/** The settings code's name for the string helpers. */
public final class StringUtils extends StringFormatter {
    private StringUtils() {
    }
}
