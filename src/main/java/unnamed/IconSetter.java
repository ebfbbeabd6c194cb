/*
 * Shows a Compose pointer icon on an Android view by mapping it to a platform PointerIcon, through
 * the single INSTANCE.
 */
package unnamed;

import android.view.View;

import androidx.compose.ui.input.pointer.AndroidPointerIcon;
import androidx.compose.ui.input.pointer.AndroidPointerIconType;
import androidx.compose.ui.input.pointer.PointerIcon;

/** Shows a Compose pointer icon on an Android view. */
public final class IconSetter {
    public static final IconSetter INSTANCE = new IconSetter();

    private IconSetter() {
    }

    public void apply(View view, PointerIcon icon) {
        android.view.PointerIcon nativeIcon;
        // A wrapped platform icon is used as is, a typed one becomes that system icon, and
        // anything else becomes the default.
        if (icon instanceof AndroidPointerIcon) {
            nativeIcon = ((AndroidPointerIcon) icon).getPointerIcon();
        } else if (icon instanceof AndroidPointerIconType) {
            nativeIcon = android.view.PointerIcon.getSystemIcon(view.getContext(), ((AndroidPointerIconType) icon).getType());
        } else {
            nativeIcon = android.view.PointerIcon.getSystemIcon(view.getContext(), android.view.PointerIcon.TYPE_DEFAULT);
        }
        // Sets the icon only when it differs from the view's current one.
        if (!nativeIcon.equals(view.getPointerIcon())) {
            view.setPointerIcon(nativeIcon);
        }
    }
}
