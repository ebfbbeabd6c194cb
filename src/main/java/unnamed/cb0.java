package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Small helpers. */
public final class cb0 {
    private cb0() {
    }

    /** Equality that allows nulls. */
    public static boolean h(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
