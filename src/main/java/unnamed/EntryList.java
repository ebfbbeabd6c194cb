package unnamed;

import java.util.List;

/** An enum's entries in declaration order. */
public final class EntryList {
    public final List<?> items;

    public EntryList(List<?> items) {
        this.items = items;
    }
}
