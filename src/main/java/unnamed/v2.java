package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Small helpers. */
public final class v2 {
    private v2() {
    }

    /** Checks that value is not null. */
    public static void t(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
