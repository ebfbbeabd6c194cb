package unnamed;

import kotlin.text.StringsKt;

/** Text helpers, handed on to Kotlin's text functions. */
public final class td1 {
    private td1() {
    }

    /** Trims whitespace. */
    public static CharSequence g0(String text) {
        return StringsKt.trim((CharSequence) text);
    }

    /** Trims the given characters from both ends. */
    public static String h0(String text, char... chars) {
        return StringsKt.trim(text, chars);
    }

    /** Null or blank. */
    public static boolean X(String text) {
        return text == null || StringsKt.isBlank(text);
    }

    /** Contains the character. */
    public static boolean S(String text, char c) {
        return StringsKt.indexOf(text, c, 0, false) >= 0;
    }

    /** Index of {@code other} from {@code start} (the int is the default-argument mask). */
    public static int W(String text, String other, int start, int mask) {
        return StringsKt.indexOf(text, other, start, false);
    }

    /** Checks that a split limit is not negative. */
    public static void b0(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }
}
