package unnamed;

import androidx.compose.ui.graphics.Brush;

/** The brush a vector path is filled or stroked with. */
public final class PaintBrush {
    public final Brush brush;

    public PaintBrush(Brush brush) {
        this.brush = brush;
    }
}
