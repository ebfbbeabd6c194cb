package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * Unit helpers. Text sizes: sp (a packed TextUnit). Durations: a raw duration keeps its value shifted left by one, with the low bit 1
 * for milliseconds and 0 for nanoseconds; +-4611686018427387903 ms stand for +-infinity.
 */
public final class Units {
    /** Largest millisecond count; as a duration it is infinity. */
    private static final long MAX_MILLIS = 4611686018427387903L;
    /** What {@link #addSaturated} gives for infinities of different signs. */
    private static final long UNDEFINED_SUM = 9223372036854759646L;

    private Units() {
    }

    /** The raw duration of {@code millis} milliseconds. */
    public static long toDuration(long millis) {
        return (millis << 1) + 1;
    }

    /**
     * Adds millisecond counts: an infinite operand gives infinity (infinities of different signs
     * give {@link #UNDEFINED_SUM}) and a finite sum is held within +-{@link #MAX_MILLIS}.
     */
    public static long addSaturated(long left, long right) {
        boolean leftInfinite = left == MAX_MILLIS || left == -MAX_MILLIS;
        boolean rightInfinite = right == MAX_MILLIS || right == -MAX_MILLIS;
        if (leftInfinite && rightInfinite && left != right) {
            return UNDEFINED_SUM;
        }
        if (leftInfinite) {
            return left;
        }
        if (rightInfinite) {
            return right;
        }
        return Math.max(-MAX_MILLIS, Math.min(MAX_MILLIS, left + right));
    }

    public static long sp(int value) {
        return TextUnitKt.getSp(value);
    }

    /** The settings code's name for sp. */
    public static long scaledUnit(int value) {
        return sp(value);
    }
}
