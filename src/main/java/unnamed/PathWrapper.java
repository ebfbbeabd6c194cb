package unnamed;

import android.graphics.Path;

import androidx.compose.ui.graphics.AndroidPath;

/** A Compose path and the Android Path under it. */
public final class PathWrapper {
    public final AndroidPath compose;
    public final Path path;

    public PathWrapper(AndroidPath compose) {
        this.compose = compose;
        this.path = compose.getInternalPath();
    }

    public void reset() {
        this.compose.reset();
    }

    /** Adds the contours of segment to target. */
    public static void append(PathWrapper target, PathWrapper segment) {
        target.path.addPath(segment.path);
    }
}
