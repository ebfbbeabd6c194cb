/*
 * Wraps a Compose ColorFilter as a layer's colour filter, with value equality.
 */
package unnamed;

import androidx.compose.ui.graphics.ColorFilter;

/** A layer's colour filter. */
public final class LayerColor {
    public final ColorFilter filter;

    public LayerColor(ColorFilter filter) {
        this.filter = filter;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashCode both come from the wrapped filter, so two wrappers around equal
        // filters are interchangeable as map or set keys.
        return obj instanceof LayerColor && ((LayerColor) obj).filter.equals(this.filter);
    }

    @Override
    public int hashCode() {
        return this.filter.hashCode();
    }
}
