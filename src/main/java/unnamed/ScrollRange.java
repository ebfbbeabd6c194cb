package unnamed;

/** A scroll offset and its upper limit. */
public final class ScrollRange {
    public final MutableFloat offset;
    public final MutableFloat limit;

    public ScrollRange(MutableFloat offset, MutableFloat limit) {
        this.offset = offset;
        this.limit = limit;
    }
}
