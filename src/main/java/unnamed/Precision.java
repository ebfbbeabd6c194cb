package unnamed;

import kotlin.time.Duration;

/** 1 when Kotlin's duration assertions are enabled, else 0. */
public final class Precision {
    public static final int value = Duration.class.desiredAssertionStatus() ? 1 : 0;

    private Precision() {
    }
}
