package unnamed;

import androidx.compose.material3.ColorScheme;

import java.util.Map;
import java.util.WeakHashMap;

/** A Material 3 colour scheme with the navigation items' default colours cached on it. */
public final class ThemeColors {
    private static final Map<ColorScheme, ThemeColors> BY_SCHEME = new WeakHashMap<>();

    public final ColorScheme scheme;
    public NavItemColors cachedNavItemColors;

    private ThemeColors(ColorScheme scheme) {
        this.scheme = scheme;
    }

    /** The one instance for a scheme, so its cache lives as long as the scheme. */
    static synchronized ThemeColors of(ColorScheme scheme) {
        return BY_SCHEME.computeIfAbsent(scheme, ThemeColors::new);
    }
}
