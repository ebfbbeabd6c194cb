package unnamed;

import androidx.collection.MutableScatterSet;

/** A set of observed objects, in an androidx.collection MutableScatterSet. */
public final class WatchSet {
    public final MutableScatterSet<Object> set = new MutableScatterSet<>();

    public boolean add(Object value) {
        return this.set.add(value);
    }
}
