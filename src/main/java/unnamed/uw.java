package unnamed;

/** A node that draws, O() being its draw step. */
public interface uw {
    void O(ud0 scope);
}
