/*
 * Iterates first..last upward by one; hasNext is a field, cleared after last is returned.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates first..last by one (Kotlin's IntProgressionIterator); hasNext is a field. */
public final class IndexSpanIterator implements Iterator<Integer> {
    private final int last;
    public boolean hasNext;
    private int next;

    public IndexSpanIterator(int first, int last) {
        this.last = last;
        this.hasNext = first <= last;
        // For first > last, hasNext starts false and next is last, so nextInt throws.
        this.next = hasNext ? first : last;
    }

    public int nextInt() {
        int value = next;
        // At last, hasNext is cleared instead of incrementing, so a last of Integer.MAX_VALUE
        // cannot overflow.
        if (value == last) {
            if (!hasNext) {
                throw new NoSuchElementException();
            }
            hasNext = false;
        } else {
            next++;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
