package unnamed;

import androidx.compose.material3.TextFieldColors;

/** Material 3 text field colours. */
public final class nh1 {
    public final TextFieldColors colors;

    public nh1(TextFieldColors colors) {
        this.colors = colors;
    }
}
