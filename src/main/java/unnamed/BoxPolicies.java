package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;

/** A Box's measure policy for an alignment (cached by foundation for the common ones). */
public final class BoxPolicies {
    private BoxPolicies() {
    }

    public static LayoutPolicy create(Alignment alignment, boolean propagateMinConstraints) {
        return new LayoutPolicy(BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints));
    }
}
