package unnamed;

/** The ints first..last, stepping by one (Kotlin's IntRange). */
public final class IndexSpan implements Iterable<Integer> {
    public final int first;
    public final int last;

    public IndexSpan(int first, int last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public IndexSpanIterator iterator() {
        return new IndexSpanIterator(first, last);
    }
}
