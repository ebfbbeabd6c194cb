package unnamed;

/** The sections' name for the string helpers. */
public final class StringHelpers extends StringFormatter {
    private StringHelpers() {
    }
}
