package unnamed;

import androidx.compose.runtime.CompositionLocalMap;

/** The composition locals in scope where a node is emitted. */
public final class LocalMap {
    public final CompositionLocalMap map;

    public LocalMap(CompositionLocalMap map) {
        this.map = map;
    }
}
