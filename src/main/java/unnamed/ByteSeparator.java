package unnamed;

/** A separator tagged with its kind. */
public final class ByteSeparator {
    public final byte kind;

    public ByteSeparator(byte kind) {
        this.kind = kind;
    }
}
