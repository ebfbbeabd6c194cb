package unnamed;

import kotlin.ranges.RangesKt;

/** Number helpers, handed on to Kotlin's ranges. */
public final class MathUtils {
    private MathUtils() {
    }

    public static float clamp(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** Holds a millisecond count within the range of finite and infinite durations. */
    public static long clampLong(long millis) {
        return RangesKt.coerceIn(millis, -4611686018427387903L, 4611686018427387903L);
    }
}
