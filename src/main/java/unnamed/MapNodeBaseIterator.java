package unnamed;

import java.util.Iterator;

/** Iterates one node of a map's buffer (keys at even places, values after them) from index to dataSize. */
public abstract class MapNodeBaseIterator implements Iterator<Object> {
    public Object[] buffer = new Object[0];
    public int dataSize;
    public int index;

    public final void reset(Object[] buffer, int dataSize, int index) {
        this.buffer = buffer;
        this.dataSize = dataSize;
        this.index = index;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.dataSize;
    }

    public final Object currentKey() {
        return this.buffer[this.index];
    }
}
