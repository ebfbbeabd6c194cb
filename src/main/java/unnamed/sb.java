package unnamed;

/** Node buffer of operations executed through a(). */
public class sb extends NodeBuffer {
}
