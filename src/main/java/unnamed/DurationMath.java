/*
 * Adds and converts durations packed into raw longs using the bit layout described below. plusRaw
 * looks at the unit bits of both operands: two nanosecond values are summed directly, two
 * millisecond values go through a saturated add, and mixed values go through addMixedPrecision.
 * toLongMilliseconds reads any raw value back as whole milliseconds and maps the two infinity
 * constants to the long extremes.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

// Raw durations keep their value shifted left by one; the low bit is 1 for milliseconds and 0 for nanoseconds.
public abstract class DurationMath implements Comparable {

    public static final Marker Companion = new Marker((byte) 28);
    public static final long INFINITE = Units.toDuration(4611686018427387903L);
    public static final long NEG_INFINITE = Units.toDuration(-4611686018427387903L);

    /**
     * Splits nanos into whole milliseconds and a sub-millisecond remainder, then adds the whole
     * part to millis with saturation. For example, millis 5 and nanos 2,500,000 give 2 and
     * 500,000, so the sum is 7. A sum outside the range goes to Units.toDuration instead.
     */
    public static final long addMixedPrecision(long millis, long nanos) {
        long nanosMillis = nanos / 1000000;
        long addSaturated = Units.addSaturated(millis, nanosMillis);
        boolean inRange = false;
        if (-4611686018426L <= addSaturated && addSaturated < 4611686018427L) {
            inRange = true;
        }
        if (inRange) {
            int precision = Precision.value;
            // Addition binds tighter than the shift, so the whole nanosecond total is shifted and
            // not only the remainder: 7,000,000 + 500,000 becomes 15,000,000 with a zero unit bit.
            return addSaturated * 1000000 + (nanos - 1000000 * nanosMillis) << 1;
        }
        return Units.toDuration(addSaturated);
    }

    /**
     * A millisecond value other than the infinities loses only its unit bit. Other values are
     * converted through TimeUnit, which truncates, so a nanosecond value of 3,999,999 yields 3.
     */
    public static final long toLongMilliseconds(long raw) {
        int unitBit = ((int) raw) & 1;
        if (unitBit == 1 && raw != INFINITE && raw != NEG_INFINITE) {
            return raw >> 1;
        }
        if (raw == INFINITE) {
            return Long.MAX_VALUE;
        }
        if (raw == NEG_INFINITE) {
            return Long.MIN_VALUE;
        }
        return TimeUnit.MILLISECONDS.convert(raw >> 1, ((unitBit == 0 ? TimeUnitKind.NANOSECONDS : TimeUnitKind.MILLISECONDS)).unit);
    }

    /**
     * When the unit bits match, the values are added in their own unit; when they differ, the
     * millisecond operand goes first to addMixedPrecision. For example, raw 7 (3 ms) plus raw
     * 2,000 (1,000 ns) calls addMixedPrecision(3, 1,000) and stores 3,001,000 ns as 6,002,000.
     */
    public static final long plusRaw(long left, long right) {
        long addSaturated;
        int unitBit = ((int) left) & 1;
        if (unitBit == (((int) right) & 1)) {
            if (unitBit == 0) {
                // Both operands are nanoseconds. The sum stays in nanoseconds inside the bound;
                // otherwise it is divided down to whole milliseconds and the sub-millisecond part
                // is dropped.
                long sum = (left >> 1) + (right >> 1);
                if (-4611686018426999999L <= sum && sum < 4611686018427000000L) {
                    int precision = Precision.value;
                    return sum << 1;
                }
                return Units.toDuration(sum / 1000000);
            }
            long addSaturated2 = Units.addSaturated(left >> 1, right >> 1);
            if (addSaturated2 == 9223372036854759646L) {
                Diagnostics.fail("Summing infinite durations of different signs yields an undefined result.");
                return 0;
            } else if (addSaturated2 != 4611686018427387903L && addSaturated2 != -4611686018427387903L) {
                boolean inRange = false;
                if (-4611686018426L <= addSaturated2 && addSaturated2 < 4611686018427L) {
                    inRange = true;
                }
                // A millisecond sum small enough for the nanosecond range is stored there, so 4 ms
                // becomes 4,000,000 << 1.
                if (inRange) {
                    int precision = Precision.value;
                    return addSaturated2 * 1000000 << 1;
                }
                return Units.toDuration(MathUtils.clampLong(addSaturated2));
            } else {
                return Units.toDuration(addSaturated2);
            }
        } else if (unitBit == 1) {
            addSaturated = addMixedPrecision(left >> 1, right >> 1);
        } else {
            addSaturated = addMixedPrecision(right >> 1, left >> 1);
        }
        return addSaturated;
    }
}
