package unnamed;

/** A vector path command (Compose's PathNode): whether it draws a curve and whether a quadratic one. */
public abstract class PathNode {
    public final boolean isCurve;
    public final boolean isQuad;

    /** defaults is the default-arguments mask of (isCurve, isQuad): each masked flag takes its default, false. */
    protected PathNode(int defaults) {
        this.isCurve = false;
        this.isQuad = false;
    }
}
