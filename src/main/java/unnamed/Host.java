package unnamed;

/** The host whose actions an action dispatcher runs. */
public interface Host {
}
