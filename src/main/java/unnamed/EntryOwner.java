package unnamed;

/** The recompose scope a pending entry belongs to. */
public interface EntryOwner {
}
