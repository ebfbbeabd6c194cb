/*
 * Exposes Compose's LocalResources as a static field, so Java code can read the context's
 * resources from a composition; the class cannot be instantiated.
 */
package unnamed;

import android.content.res.Resources;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

/** Android's composition locals: RESOURCES is the context's resources. */
public final class AndroidLocals {
    private AndroidLocals() {
    }

    public static final CompositionLocal<Resources> RESOURCES = AndroidCompositionLocals_androidKt.getLocalResources();
}
