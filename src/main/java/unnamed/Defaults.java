package unnamed;

import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

/** Compose defaults: backgroundShape is the rectangle a background is drawn in by default. */
public final class Defaults {
    private Defaults() {
    }

    public static final Shape backgroundShape = RectangleShapeKt.getRectangleShape();
}
