package unnamed;

/** A list of resolved typefaces that may still change (newest first), each with its typeface when tracked. */
public final class TypefaceTracker {
    public final ResolvedTypeface resolved;
    public final TypefaceTracker next;
    public final Object typeface;

    public TypefaceTracker(ResolvedTypeface resolved, TypefaceTracker next) {
        this.resolved = resolved;
        this.next = next;
        this.typeface = resolved.value;
    }
}
