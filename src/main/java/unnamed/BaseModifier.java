package unnamed;

import androidx.compose.ui.Modifier;

/** The empty Modifier (Modifier.Companion) that modifier chains start from. */
public class BaseModifier extends UiModifier {
    public static final BaseModifier INSTANCE = new BaseModifier();

    BaseModifier() {
        super(Modifier.Companion);
    }
}
