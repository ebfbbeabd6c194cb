package unnamed;

/** A paragraph's font resolver and the resolved typefaces it tracks. */
public final class ParagraphIntrinsicsState {
    public final Object fontResolver;
    public TypefaceTracker typefaceTracker;

    public ParagraphIntrinsicsState(FontResolver fontResolver) {
        this.fontResolver = fontResolver;
    }
}
