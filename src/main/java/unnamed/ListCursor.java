package unnamed;

/** Walks the entries of an EntryList in order (kind 0). */
public final class ListCursor {
    public final EntryList list;
    public final byte kind;
    private int index;

    public ListCursor(EntryList list, byte kind) {
        this.list = list;
        this.kind = kind;
    }

    public boolean hasNext() {
        return index < list.items.size();
    }

    public Object next() {
        return list.items.get(index++);
    }
}
