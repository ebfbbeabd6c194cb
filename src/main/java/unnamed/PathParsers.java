package unnamed;

import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.graphics.vector.PathParserKt;

import java.util.List;

/** Turns vector path nodes into a path. */
public final class PathParsers {
    private PathParsers() {
    }

    /** Rewinds target (keeping its fill type) and adds the nodes to it. */
    public static void toPath(List<? extends PathNode> nodes, PathWrapper target) {
        PathParserKt.toPath(nodes, target.compose);
    }
}
