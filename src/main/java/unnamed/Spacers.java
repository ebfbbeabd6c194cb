/*
 * Places a foundation Spacer sized only by the given modifier, passing 0 as its changed flags.
 */
package unnamed;

import androidx.compose.foundation.layout.SpacerKt;

/** Foundation's Spacer. */
public final class Spacers {
    private Spacers() {
    }

    public static void spacer(ComposerState composer, UiModifier modifier) {
        SpacerKt.Spacer(modifier.modifier, composer.composer, 0);
    }
}
