package unnamed;

/** Listens for buffered data. */
public interface BufferedDataListener {
}
