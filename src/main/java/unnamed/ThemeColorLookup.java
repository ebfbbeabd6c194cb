package unnamed;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalKt;

/** The current theme colours (from Material 3's colour scheme) and token lookup. */
public final class ThemeColorLookup {
    private ThemeColorLookup() {
    }

    /** The theme colours of the MaterialTheme in scope. */
    public static final CompositionLocal<ThemeColors> LOCAL = CompositionLocalKt.compositionLocalWithComputedDefaultOf(
            scope -> ThemeColors.of(scope.getCurrentValue(ColorSchemeKt.getLocalColorScheme())));

    /** The scheme's colour for a token (packed). */
    public static long fromToken(ThemeColors colors, ColorToken token) {
        return ColorSchemeKt.fromToken(colors.scheme, token.key);
    }
}
