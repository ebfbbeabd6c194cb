package unnamed;

/** The scope a disposal callback runs in. */
public interface Scope {
}
