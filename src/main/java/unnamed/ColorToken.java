package unnamed;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;

/** A Material 3 colour token: which colour of the scheme. */
public final class ColorToken {
    public final ColorSchemeKeyTokens key;

    public ColorToken(ColorSchemeKeyTokens key) {
        this.key = key;
    }
}
