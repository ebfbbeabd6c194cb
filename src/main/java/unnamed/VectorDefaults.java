/*
 * Holds the vector library's default fill type, read once when the class loads.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.VectorKt;

/** Defaults of vector images. */
public final class VectorDefaults {
    public static final int defaultFillType = VectorKt.getDefaultFillType();

    private VectorDefaults() {
    }
}
