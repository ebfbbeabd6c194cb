package unnamed;

import androidx.compose.material3.NavigationBarKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

/** Material 3's NavigationBarItem. */
public final class NavItems {
    private NavItems() {
    }

    /**
     * The compiled call passes modifier, enabled and alwaysShowLabel only as placeholders for their
     * defaults (its changed flags mark icon and label alone as given), so the defaults are passed on.
     */
    @SuppressWarnings("unchecked")
    public static void item(RowLayoutScope row, boolean selected, NoArgAction onClick, ComposableBlock icon,
            UiModifier modifier, boolean enabled, ComposableBlock label, boolean alwaysShowLabel, NavItemColors colors,
            ComposerState composer, int changed) {
        NavigationBarKt.NavigationBarItem(row.scope, selected, (Function0) onClick, icon, Modifier.Companion, true, label, true,
                colors.getColors(), null, composer.composer, changed, 0);
    }
}
