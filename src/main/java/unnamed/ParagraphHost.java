package unnamed;

/** A paragraph being laid out, with its intrinsics state. */
public final class ParagraphHost {
    public final ParagraphIntrinsicsState intrinsics;

    public ParagraphHost(ParagraphIntrinsicsState intrinsics) {
        this.intrinsics = intrinsics;
    }
}
