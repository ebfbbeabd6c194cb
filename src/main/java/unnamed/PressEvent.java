package unnamed;

/** A pointer press at a position (packed x and y float bits), which a handler may consume. */
public final class PressEvent {
    public final long timestamp;
    public boolean consumed;

    public PressEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public void consume() {
        this.consumed = true;
    }
}
