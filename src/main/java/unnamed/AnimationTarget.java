package unnamed;

/** Follows an animation: its latest value and velocity. */
public final class AnimationTarget {
    public Object value;
    public Object velocity;

    public void update(Object value, Object velocity) {
        this.value = value;
        this.velocity = velocity;
    }
}
