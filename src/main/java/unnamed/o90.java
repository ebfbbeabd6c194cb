package unnamed;

import androidx.core.graphics.Insets;

/** An inset on each edge. */
public final class o90 {
    public final Insets insets;

    public o90(Insets insets) {
        this.insets = insets;
    }

    public static o90 c(int left, int top, int right, int bottom) {
        return new o90(Insets.of(left, top, right, bottom));
    }
}
