package unnamed;

import android.graphics.Typeface;

import androidx.compose.ui.text.font.FontWeight;

/** Typeface style flags and the shared fallback key mapping; owner of helpers that function references name. */
public final class IoUtils {
    /** The key mapping the default mapping falls back to (Compose's common key mapping). */
    public static final KeyMapHolder fallbackKeys = new KeyMapHolder(new TaggedHelper((byte) 5));

    private IoUtils() {
    }

    /** Typeface style flags: bold from weight 600 up, italic for style 1. */
    public static int typefaceStyle(FontWeight fontWeight, int style) {
        boolean bold = fontWeight.compareTo(FontWeight.Companion.getW600()) >= 0;
        boolean italic = style == 1;
        if (bold && italic) {
            return Typeface.BOLD_ITALIC;
        }
        if (bold) {
            return Typeface.BOLD;
        }
        return italic ? Typeface.ITALIC : Typeface.NORMAL;
    }

    /** Closes after a failure, keeping the first exception. */
    public static void closeFinally(java.io.Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
