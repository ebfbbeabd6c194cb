package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.draw.AlphaKt;

/** Layout defaults: the top-down vertical arrangement, and the alpha modifier. */
public final class UiDefaults {
    private UiDefaults() {
    }

    public static final Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();

    public static UiModifier withAlpha(UiModifier modifier, float alpha) {
        return new UiModifier(AlphaKt.alpha(modifier.modifier, alpha));
    }
}
