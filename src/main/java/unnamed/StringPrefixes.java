package unnamed;

import kotlin.text.StringsKt;

/** Prefix tests on strings, handed on to Kotlin's text functions. */
public final class StringPrefixes {
    private StringPrefixes() {
    }

    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }
}
