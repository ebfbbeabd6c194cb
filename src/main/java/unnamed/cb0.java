package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

/** Null-safe equality and character tests, handed on to Kotlin. */
public final class cb0 {
    private cb0() {
    }

    /** Null-safe equality. */
    public static boolean h(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Whitespace test. */
    public static boolean r(char c) {
        return CharsKt.isWhitespace(c);
    }
}
