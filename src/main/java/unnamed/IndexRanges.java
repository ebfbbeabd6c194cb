package unnamed;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Int ranges (Kotlin's until). */
public final class IndexRanges {
    private IndexRanges() {
    }

    /** start until end: start inclusive, end exclusive. */
    public static IndexSpan between(int start, int end) {
        IntRange range = RangesKt.until(start, end);
        return new IndexSpan(range.getFirst(), range.getLast());
    }
}
