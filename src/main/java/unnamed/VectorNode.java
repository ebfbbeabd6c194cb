package unnamed;

/** A node of a vector image that draws itself on a draw target. */
public abstract class VectorNode {
    public abstract void draw(DrawTarget target);
}
