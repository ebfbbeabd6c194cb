/*
 * Groups one Storage built from an Inbox with seven ByteSeparator instances, all created together
 * in the constructor and exposed as final fields.
 */
package unnamed;

public final class ServiceHolder {
    public final Storage storage;
    public final ByteSeparator firstCache;
    public final ByteSeparator secondCache;
    public final ByteSeparator thirdCache;
    public final ByteSeparator fourthCache;
    public final ByteSeparator fifthCache;
    public final ByteSeparator sixthCache;
    public final ByteSeparator seventhCache;

    public ServiceHolder(Inbox inbox) {
        this.storage = new Storage(inbox);
        // Each ByteSeparator gets its own byte, 3 through 9 in field order, so the seven fields
        // are separate instances.
        this.firstCache = new ByteSeparator((byte) 3);
        this.secondCache = new ByteSeparator((byte) 4);
        this.thirdCache = new ByteSeparator((byte) 5);
        this.fourthCache = new ByteSeparator((byte) 6);
        this.fifthCache = new ByteSeparator((byte) 7);
        this.sixthCache = new ByteSeparator((byte) 8);
        this.seventhCache = new ByteSeparator((byte) 9);
    }
}
