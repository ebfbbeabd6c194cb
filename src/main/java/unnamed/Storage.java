package unnamed;

/** Storage built on one inbox. */
public final class Storage {
    public final Inbox inbox;

    public Storage(Inbox inbox) {
        this.inbox = inbox;
    }
}
