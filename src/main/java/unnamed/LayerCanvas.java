/*
 * Wraps a Compose Canvas so layer drawing code can pass it around as one type.
 */
package unnamed;

import androidx.compose.ui.graphics.Canvas;

/** A Compose canvas. */
public final class LayerCanvas {
    public final Canvas canvas;

    public LayerCanvas(Canvas canvas) {
        this.canvas = canvas;
    }
}
