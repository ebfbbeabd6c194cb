/*
 * Holds four immutable layer values, which the constructor takes in order: x translation, y
 * translation, alpha, rotation.
 */
package unnamed;

/** Translation, alpha and rotation to give a layer. */
public final class Params {
    public final float translationX;
    public final float translationY;
    public final float alpha;
    public final float rotation;

    public Params(float translationX, float translationY, float alpha, float rotation) {
        this.translationX = translationX;
        this.translationY = translationY;
        this.alpha = alpha;
        this.rotation = rotation;
    }
}
