package unnamed;

import androidx.compose.foundation.layout.RowScope;

/** The receiver of a Row's content (RowScope). */
public final class RowLayoutScope {
    public final RowScope scope;

    public RowLayoutScope(RowScope scope) {
        this.scope = scope;
    }
}
