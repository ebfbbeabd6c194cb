/*
 * Each call makes a new, empty Compose AndroidPath and wraps it together with its Android Path.
 */
package unnamed;

import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.AndroidPath_androidKt;

/** Makes empty paths. */
public final class PathFactory {
    private PathFactory() {
    }

    public static PathWrapper create() {
        return new PathWrapper((AndroidPath) AndroidPath_androidKt.Path());
    }
}
