package unnamed;

/** Receives a result once it is ready. */
public interface ResultListener {
}
