package unnamed;

import androidx.compose.ui.graphics.AndroidCanvas_androidKt;

/** Gets the Android canvas under a Compose canvas. */
public final class CanvasAdapter {
    private CanvasAdapter() {
    }

    public static android.graphics.Canvas toNative(LayerCanvas canvas) {
        return AndroidCanvas_androidKt.getNativeCanvas(canvas.canvas);
    }
}
