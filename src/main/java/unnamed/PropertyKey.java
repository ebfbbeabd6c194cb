/*
 * Holds a Compose semantics property key in one final field set at construction.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

/** A Compose semantics property key. */
public final class PropertyKey {
    public final SemanticsPropertyKey key;

    public PropertyKey(SemanticsPropertyKey key) {
        this.key = key;
    }
}
