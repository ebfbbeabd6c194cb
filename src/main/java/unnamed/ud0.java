package unnamed;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

/** The scope a drawing node draws in; a() draws the content under the node. */
public final class ud0 {
    public final ContentDrawScope scope;

    public ud0(ContentDrawScope scope) {
        this.scope = scope;
    }

    public void a() {
        this.scope.drawContent();
    }
}
