package unnamed;

import androidx.compose.ui.graphics.Shape;

/** The shape a layer is clipped to and casts its shadow with. */
public interface LayerShape extends Shape {
}
