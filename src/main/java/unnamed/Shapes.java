package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

/** Shared shapes: ROUND is the circle. */
public final class Shapes {
    private Shapes() {
    }

    public static final RoundShape ROUND = new RoundShape(RoundedCornerShapeKt.getCircleShape());
}
