package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates a map through a path of node iterators (this flat map has one level); remove() removes
 * the last returned key from the map, and changes made around the iterator make it fail.
 */
public class ArrayBackedMapIterator implements Iterator<Object> {
    private final ArrayBackedMap map;
    private final MapNodeBaseIterator[] path;
    private int expectedModCount;
    private Object lastKey;
    private boolean canRemove;

    public ArrayBackedMapIterator(ArrayBackedMap map, MapNodeBaseIterator[] path) {
        this.map = map;
        this.path = path;
        path[0].reset(map.buffer, 2 * map.size, 0);
        this.expectedModCount = map.modCount;
    }

    @Override
    public final boolean hasNext() {
        return this.path[0].hasNext();
    }

    @Override
    public final Object next() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.lastKey = this.path[0].currentKey();
        this.canRemove = true;
        return this.path[0].next();
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException();
        }
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        int index = this.path[0].index - 2;
        this.map.remove(this.lastKey);
        this.path[0].reset(this.map.buffer, 2 * this.map.size, index);
        this.expectedModCount = this.map.modCount;
        this.canRemove = false;
    }
}
