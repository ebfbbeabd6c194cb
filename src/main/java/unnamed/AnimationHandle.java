package unnamed;

/** A running view animation. */
public interface AnimationHandle {
}
