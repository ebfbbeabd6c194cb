/*
 * Pair of a Float weight and a Brush with value equality; the weight is fixed, while the brush
 * field can be reassigned.
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;
import kotlin.jvm.internal.Intrinsics;

public final class ScalePair {
    public Brush brush;
    public final Float weight;

    public ScalePair(Float weight, Brush brush) {
        this.weight = weight;
        this.brush = brush;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ScalePair) {
            ScalePair pair = (ScalePair) obj;
            // Float.equals compares bit patterns, so weights 0f and -0f differ while two NaN
            // weights match. Brushes are compared with Intrinsics.areEqual, which treats two nulls
            // as equal.
            if (pair.weight.equals(this.weight) && Intrinsics.areEqual(pair.brush, this.brush)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.brush.hashCode() + StringFormatter.hashStep(0, this.weight.hashCode() * 31, 31);
    }
}
