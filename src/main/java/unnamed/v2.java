package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Small helpers: null checks and string joining. */
public final class v2 {
    private v2() {
    }

    /** Checks that value is not null. */
    public static void t(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** Joins three strings. */
    public static String k(String a, String b, String c) {
        return a + b + c;
    }
}
