package unnamed;

import kotlin.text.StringsKt;

/** String helpers, handed on to Kotlin's text functions. */
public final class Strings {
    private Strings() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String removePrefix(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }
}
