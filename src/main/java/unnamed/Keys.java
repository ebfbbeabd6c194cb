/*
 * Holds semantics property keys wrapped as PropertyKey for lookup in semantics configurations.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsProperties;

/** Semantics property keys. */
public final class Keys {
    public static final PropertyKey toggleableState = new PropertyKey(SemanticsProperties.INSTANCE.getToggleableState());

    private Keys() {
    }
}
