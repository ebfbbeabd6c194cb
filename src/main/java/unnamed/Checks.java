package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Checks. */
public final class Checks {
    private Checks() {
    }

    /** Equality that allows nulls. */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
