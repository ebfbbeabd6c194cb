package unnamed;

/** A function of two arguments; g is invoke. */
public interface x30 {
    Object g(Object first, Object second);
}
