package unnamed;

/** A flow subscription's observed objects: the first alone in soleWatched, more in watchSet. */
public final class Subscription {
    public final FlowOwner owner;
    public Object soleWatched;
    public WatchSet watchSet;

    public Subscription(FlowOwner owner) {
        this.owner = owner;
    }
}
