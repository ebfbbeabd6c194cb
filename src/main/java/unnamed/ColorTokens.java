/*
 * Builds one ColorToken for each of five navigation bar colour roles. Each key is read from
 * NavigationBarTokens once, when the class is initialised, and callers share these constant
 * instances.
 */
package unnamed;

import androidx.compose.material3.tokens.NavigationBarTokens;

/** Material 3's navigation bar colour tokens. */
public final class ColorTokens {
    private ColorTokens() {
    }

    /**
     * Each field keeps the key object as returned; ColorToken holds it without resolving it to an
     * actual colour.
     */
    public static final ColorToken NAV_ACTIVE_ICON = new ColorToken(NavigationBarTokens.INSTANCE.getActiveIconColor());
    public static final ColorToken NAV_ACTIVE_LABEL = new ColorToken(NavigationBarTokens.INSTANCE.getActiveLabelTextColor());
    public static final ColorToken NAV_ACTIVE_INDICATOR = new ColorToken(NavigationBarTokens.INSTANCE.getActiveIndicatorColor());
    public static final ColorToken NAV_INACTIVE_ICON = new ColorToken(NavigationBarTokens.INSTANCE.getInactiveIconColor());
    public static final ColorToken NAV_INACTIVE_LABEL = new ColorToken(NavigationBarTokens.INSTANCE.getInactiveLabelTextColor());
}
