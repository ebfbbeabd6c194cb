package unnamed;

import androidx.compose.ui.graphics.ColorKt;

/** The settings and rating colours, packed; they follow the app's theme colours. */
public final class Palette {
    private Palette() {
    }

    public static final long selected = AppColors.ACCENT;
    public static final long unselected = ColorKt.Color(0xFFD1D5DB);
    public static final long unselectedText = AppColors.MUTED;
    public static final long ratedText = AppColors.HIGHLIGHT;
    public static final long versionText = AppColors.MUTED;
    public static final long serverText = AppColors.SUBTLE;
}
