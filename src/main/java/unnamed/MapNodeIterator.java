/*
 * Walks a map node's buffer, where each entry is a key followed by its value. One iterator class
 * serves the entries, keys and values views, and kind picks which one it returns.
 */
package unnamed;

import java.util.AbstractMap;

/** A node iterator giving entries (kind 0), keys (kind 1) or values (other kinds). */
public final class MapNodeIterator extends MapNodeBaseIterator {
    public final byte kind;

    public MapNodeIterator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object next() {
        Object key = this.buffer[this.index];
        Object value = this.buffer[this.index + 1];
        // Advances by two places because every entry takes two slots. For example, index 0 reads
        // slots 0 and 1 and then moves to 2.
        this.index += 2;
        switch (this.kind) {
            case 0:
                // A fresh immutable entry is made on each call, so setValue on it throws and
                // cannot write back into the buffer.
                return new AbstractMap.SimpleImmutableEntry<>(key, value);
            case 1:
                return key;
            default:
                return value;
        }
    }
}
