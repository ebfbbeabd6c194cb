package unnamed;

import androidx.compose.ui.text.font.FontFamily;

/** A Compose FontFamily (null: the default family). */
public final class FontFamilyRef {
    public final FontFamily family;

    public FontFamilyRef(FontFamily family) {
        this.family = family;
    }
}
