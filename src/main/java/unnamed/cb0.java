package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

/** Null-safe equality and character tests, handed on to Kotlin; the profile installer's profile versions. */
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

    /** Profile version 015 (Android 12 and later). */
    public static final byte[] z = {'0', '1', '5', 0};

    /** Profile version 010 (Android 9 to 11). */
    public static final byte[] A = {'0', '1', '0', 0};

    /** Profile version 009 (Android 8.1). */
    public static final byte[] B = {'0', '0', '9', 0};

    /** Profile version 005 (Android 8.0). */
    public static final byte[] C = {'0', '0', '5', 0};
}
