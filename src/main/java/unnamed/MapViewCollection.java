/*
 * A live set view over an ArrayBackedMap, chosen by kind: kind 0 is the entry set and any other
 * kind is the key set. Reads and removals go straight to the map, and clearing the view empties
 * the map. Both views refuse additions.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import kotlin.collections.AbstractMutableSet;

public final class MapViewCollection extends AbstractMutableSet<Object> {
    /**
     * 0 selects entry-set behavior, and every other value selects key-set behavior.
     */
    public final byte kind;
    public final ArrayBackedMap map;

    public MapViewCollection(ArrayBackedMap map, byte kind) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final int getSize() {
        // Both views report the map's entry count, because each entry has exactly one key.
        switch (this.kind) {
            case 0:
                return this.map.size;
            default:
                return this.map.size;
        }
    }

    @Override
    public final boolean add(Object obj) {
        // Elements can only enter through the map itself, so both views throw
        // UnsupportedOperationException.
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // An entry matches only if its key maps to an equal value. A null value counts
                // only when the key is present, because get alone cannot tell a null value from a
                // missing key.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object value = this.map.get(entry.getKey());
                    if (value != null) {
                        if (!value.equals(entry.getValue())) {
                            return false;
                        }
                        return true;
                    }
                    if (entry.getValue() == null && this.map.containsKey(entry.getKey())) {
                        return true;
                    }
                    return false;
                }
                return false;
            default:
                return this.map.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new ArrayBackedMapEntriesIterator(this.map);
            default:
                // The key iterator is built from eight MapNodeIterator instances created with byte
                // 1 and handed to ArrayBackedMapIterator.
                MapNodeBaseIterator[] nodes = new MapNodeBaseIterator[8];
                for (int i = 0; i < 8; i++) {
                    nodes[i] = new MapNodeIterator((byte) 1);
                }
                return new ArrayBackedMapIterator(this.map, nodes);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    // Delegates to the map's two-argument remove with the entry's key and value,
                    // and returns its result.
                    return this.map.remove(entry.getKey(), entry.getValue());
                }
                return false;
            default:
                // containsKey is checked first so the method can report whether a key was actually
                // removed, including a key mapped to null.
                if (this.map.containsKey(obj)) {
                    this.map.remove(obj);
                    return true;
                }
                return false;
        }
    }
}
