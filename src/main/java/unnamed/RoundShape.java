package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShape;

/** A shape with rounded corners. */
public final class RoundShape extends ja1 {
    public RoundShape(RoundedCornerShape shape) {
        super(shape);
    }
}
