package unnamed;

import android.view.View;

import androidx.compose.ui.input.pointer.PointerIcon;

/** The pointer icon service of the view that hosts Compose content: the icon set shows on the view. */
public final class ViewIconService implements IconService {
    public final View host;
    private PointerIcon icon = PointerIcon.Companion.getDefault();
    private PointerIcon stylusHoverIcon;

    public ViewIconService(View host) {
        this.host = host;
    }

    @Override
    public PointerIcon getIcon() {
        return icon;
    }

    @Override
    public void setIcon(PointerIcon value) {
        icon = value != null ? value : PointerIcon.Companion.getDefault();
        IconSetter.INSTANCE.apply(host, icon);
    }

    @Override
    public PointerIcon getStylusHoverIcon() {
        return stylusHoverIcon;
    }

    @Override
    public void setStylusHoverIcon(PointerIcon value) {
        stylusHoverIcon = value;
    }
}
