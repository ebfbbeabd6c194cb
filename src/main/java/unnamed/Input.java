package unnamed;

/** Input handed to a host. */
public interface Input {
}
