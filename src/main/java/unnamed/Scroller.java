package unnamed;

/** Scroll position (whole pixels), its maximum, and the fraction of a pixel not yet applied. */
public final class Scroller {
    public final FloatValue value;
    public final FloatValue range;
    public float remainder;

    public Scroller(FloatValue value, FloatValue range) {
        this.value = value;
        this.range = range;
    }
}
