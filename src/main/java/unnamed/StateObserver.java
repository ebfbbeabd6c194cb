package unnamed;

/** Observes state reads; current holds the reads of the callback now running. */
public final class StateObserver {
    public final Object lock = new Object();
    public ObservedScope current;

    public StateObserver(ObservedScope current) {
        this.current = current;
    }
}
