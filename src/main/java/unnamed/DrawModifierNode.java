package unnamed;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

/** A node that draws, draw() being its draw step. */
public interface DrawModifierNode {
    void draw(ContentDrawScope scope);
}
