/*
 * A mutable int counter with value equality: two instances are equal when their count fields
 * match, and hashCode and toString both come from count alone.
 */
package unnamed;

public final class DeltaCounter {

    public int count;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeltaCounter)) {
            return false;
        }
        DeltaCounter counter = (DeltaCounter) other;
        return this.count == counter.count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        return StringFormatter.concatInt("DeltaCounter(count=", this.count, ")");
    }
}
