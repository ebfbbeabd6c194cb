/*
 * Mutable holder tying an entry's index and payload to the EntryOwner it belongs to.
 */
package unnamed;

public final class PendingEntry {
    public final EntryOwner owner;
    public int index;
    public Object payload;

    public PendingEntry(EntryOwner owner, int index, Object payload) {
        this.owner = owner;
        this.index = index;
        this.payload = payload;
    }
}
