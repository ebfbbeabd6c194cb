package unnamed;

/** Answers for a key-event node whether it takes the event first and whether it takes typed characters. */
public interface ResultCallback {
    boolean canHandle(KeyEventData node);

    boolean supportsChar(KeyEventData node);
}
