package unnamed;

import androidx.compose.ui.Modifier;

/** A Compose Modifier as the lowered code passes it. */
public class UiModifier {
    public final Modifier modifier;

    public UiModifier(Modifier modifier) {
        this.modifier = modifier;
    }

    public UiModifier then(UiModifier other) {
        return new UiModifier(modifier.then(other.modifier));
    }
}
