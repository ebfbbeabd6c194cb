/*
 * Holds the theme colours as the packed long that Compose's Color(Int) returns for each ARGB int,
 * so Java callers can pass them wherever a Color's value is expected.
 */
package unnamed;

import androidx.compose.ui.graphics.ColorKt;

/** The app's theme colours, packed (a Compose Color's value). */
public final class AppColors {
    private AppColors() {
    }

    public static final long ACCENT = ColorKt.Color(0xFF2F6FED);
    public static final long ON_ACCENT = ColorKt.Color(0xFFFFFFFF);
    public static final long HIGHLIGHT = ColorKt.Color(0xFF1D4ED8);
    public static final long MUTED = ColorKt.Color(0xFF6B7280);
    public static final long EMPHASIS = ColorKt.Color(0xFF111827);
    public static final long SUBTLE = ColorKt.Color(0xFF4B5563);
}
