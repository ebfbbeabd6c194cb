package unnamed;

import kotlin.ranges.RangesKt;

/** Number helpers, handed on to Kotlin's ranges. */
public final class MathUtils {
    private MathUtils() {
    }

    public static float clamp(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
