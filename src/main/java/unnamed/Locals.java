/*
 * Static references to composition locals that nodes read, here the pointer icon service local
 * from Compose UI.
 */
package unnamed;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.input.pointer.PointerIconService;
import androidx.compose.ui.platform.CompositionLocalsKt;

/** Composition locals that nodes read. */
public final class Locals {
    /**
     * Fetched once when the class loads; reading its current value still needs a composition or a
     * node with access to locals.
     */
    public static final ProvidableCompositionLocal<PointerIconService> iconService = CompositionLocalsKt.getLocalPointerIconService();

    private Locals() {
    }
}
