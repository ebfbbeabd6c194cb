package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

/** Text sizes: sp (a packed TextUnit). */
public final class Units {
    private Units() {
    }

    public static long sp(int value) {
        return TextUnitKt.getSp(value);
    }

    /** The settings code's name for sp. */
    public static long scaledUnit(int value) {
        return sp(value);
    }
}
