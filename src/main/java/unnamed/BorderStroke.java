/*
 * Value that pairs a stroke width with a brush. equals needs both to match, with widths compared
 * through Dimensions.isEqual, and toString formats the width through Dimensions.describe.
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;

public final class BorderStroke {
    public final Brush brush;
    public final float width;

    public BorderStroke(float width, Brush brush) {
        this.width = width;
        this.brush = brush;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BorderStroke) {
                BorderStroke borderStroke = (BorderStroke) obj;
                if (Dimensions.isEqual(this.width, borderStroke.width) && this.brush.equals(borderStroke.brush)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the brush hash plus 31 times Float.hashCode of the width, so a width of 0f
        // adds nothing to the brush hash.
        return this.brush.hashCode() + Float.hashCode(this.width) * 31;
    }

    @Override
    public final String toString() {
        return "BorderStroke(width=" + Dimensions.describe(this.width) + ", brush=" + this.brush + ')';
    }
}
