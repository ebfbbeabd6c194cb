package unnamed;

import android.text.Layout;

/** A focused text field's text layout, once laid out. */
public final class Focus {
    private final Layout layout;

    public Focus(Layout layout) {
        this.layout = layout;
    }

    public Layout getLayout() {
        return this.layout;
    }
}
