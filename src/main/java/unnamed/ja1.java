package unnamed;

import androidx.compose.ui.graphics.Shape;

/** A Compose Shape. */
public class ja1 {
    public final Shape shape;

    public ja1(Shape shape) {
        this.shape = shape;
    }
}
