package unnamed;

import androidx.compose.ui.Modifier;

/** A modifier that fills the available width. */
public final class FillModifier extends UiModifier {
    public FillModifier(Modifier modifier) {
        super(modifier);
    }
}
