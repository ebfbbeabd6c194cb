/*
 * Holds a Compose rounded-corner shape in one final field set at construction.
 */
package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShape;

/** A shape with rounded corners. */
public final class RoundShape {
    public final RoundedCornerShape shape;

    public RoundShape(RoundedCornerShape shape) {
        this.shape = shape;
    }
}
