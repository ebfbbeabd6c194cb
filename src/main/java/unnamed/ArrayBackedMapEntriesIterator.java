package unnamed;

/** Iterates the entries of a map. */
public final class ArrayBackedMapEntriesIterator extends ArrayBackedMapIterator {
    public ArrayBackedMapEntriesIterator(ArrayBackedMap map) {
        super(map, new MapNodeBaseIterator[] {new MapNodeIterator((byte) 0)});
    }
}
