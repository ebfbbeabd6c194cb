package unnamed;

/** Iterates the entries of a map. */
public final class ow0 extends pw0 {
    public ow0(iw0 map) {
        super(map, new bm1[] {new cm1((byte) 0)});
    }
}
