package unnamed;

/** A traverse key. */
public interface KeyToken {
}
