/*
 * Wraps a Compose MeasurePolicy as the measure policy stored for a layout.
 */
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;

/** A layout's measure policy. */
public final class LayoutPolicy {
    public final MeasurePolicy policy;

    public LayoutPolicy(MeasurePolicy policy) {
        this.policy = policy;
    }
}
