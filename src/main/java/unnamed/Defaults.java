package unnamed;

import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.internal.FloatCompanionObject;

/**
 * Shared defaults: the Float converter of animations, and the rectangle a background is drawn in
 * by default.
 */
public final class Defaults {
    public static final VectorConverter vectorConverter = new VectorConverter(VectorConvertersKt.getVectorConverter(FloatCompanionObject.INSTANCE));

    public static final Shape backgroundShape = RectangleShapeKt.getRectangleShape();

    private Defaults() {
    }
}
