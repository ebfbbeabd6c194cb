/*
 * Implements a small map over one flat array in which pair i keeps its key at slot 2i and its
 * value at 2i+1, found by a linear scan with Objects.equals, so a null key works. put and remove
 * keep the pairs packed at the front, and modCount lets the view iterators detect changes.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;
import java.util.Set;

/**
 * A mutable map kept in one array, each key followed by its value (size pairs in all). Its entry and
 * key sets are map view collections over it.
 */
public final class ArrayBackedMap extends AbstractMap<Object, Object> {
    public Object[] buffer = new Object[8];
    public int size;
    public int modCount;

    private int indexOf(Object key) {
        for (int index = 0; index < this.size; index++) {
            if (Objects.equals(this.buffer[2 * index], key)) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public Object get(Object key) {
        int index = indexOf(key);
        return index < 0 ? null : this.buffer[2 * index + 1];
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    @Override
    public Object put(Object key, Object value) {
        int index = indexOf(key);
        if (index >= 0) {
            Object old = this.buffer[2 * index + 1];
            this.buffer[2 * index + 1] = value;
            return old;
        }
        // Doubles the array once every slot is full: with 4 pairs in the first length-8 buffer,
        // the fifth new key copies into length 16.
        if (2 * this.size == this.buffer.length) {
            this.buffer = java.util.Arrays.copyOf(this.buffer, this.buffer.length * 2);
        }
        this.buffer[2 * this.size] = key;
        this.buffer[2 * this.size + 1] = value;
        this.size++;
        // Only adding or removing a key bumps modCount; replacing a value above leaves it, so open
        // iterators keep working.
        this.modCount++;
        return null;
    }

    @Override
    public Object remove(Object key) {
        int index = indexOf(key);
        if (index < 0) {
            return null;
        }
        Object old = this.buffer[2 * index + 1];
        // Shifts the later pairs down two slots to close the gap, so removing pair 1 of 3 copies
        // slots 4 and 5 to 2 and 3, then nulls the freed last pair.
        System.arraycopy(this.buffer, 2 * index + 2, this.buffer, 2 * index, 2 * (this.size - index - 1));
        this.size--;
        this.buffer[2 * this.size] = null;
        this.buffer[2 * this.size + 1] = null;
        this.modCount++;
        return old;
    }

    @Override
    public void clear() {
        java.util.Arrays.fill(this.buffer, null);
        this.size = 0;
        this.modCount++;
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return (Set) new MapViewCollection(this, (byte) 0);
    }

    @Override
    public Set<Object> keySet() {
        return new MapViewCollection(this, (byte) 1);
    }
}
