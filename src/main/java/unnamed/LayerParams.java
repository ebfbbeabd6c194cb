/*
 * A plain bag of every layer property, for setting a Layer's fields in one go.
 */
package unnamed;

/** Every property to give a layer. */
public final class LayerParams {
    public float pivotX;
    public float pivotY;
    /**
     * These defaults match Layer's: cameraDistance 8, scale and alpha 1, blend mode 3.
     */
    public float cameraDistance = 8.0f;
    public float offsetX;
    public float offsetY;
    public float scale = 1.0f;
    public float skewX;
    public float skewY;
    public float tiltX;
    public float tiltY;
    public float shadowElevation;
    public float translationX;
    public float translationY;
    public float alpha = 1.0f;
    public float rotation;
    public int blendMode = 3;
    public int strategy;
    public LayerColor colorFilter;
    public LayerShape shape;
}
