package unnamed;

import androidx.compose.ui.graphics.ColorKt;

/** Compose colour helpers. */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The packed Compose Color of an ARGB int. */
    public static long fromArgb(int argb) {
        return ColorKt.Color(argb);
    }
}
