package unnamed;

/** A queue of incoming work that a service's storage is built on. */
public interface Inbox {
}
