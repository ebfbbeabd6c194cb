package unnamed;

/** An event a tracker keeps. */
public interface Event {
}
