/*
 * A hover-icon node that reads the icon service from composition locals and applies the given icon
 * to that service's host view. Its traversal key is a fixed string.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerIcon;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;

public final class HoverIconNode extends HoverIconNodeBase {
    @Override
    public final void applyIcon(PointerIcon pointerIcon) {
        IconService service = (IconService) CompositionLocalConsumerModifierNodeKt.currentValueOf(this, Locals.iconService);
        if (service != null) {
            ViewIconService viewService = (ViewIconService) service;
            // A null icon is replaced by the default pointer icon, so the host never receives
            // null. When no service is present, nothing is applied.
            if (pointerIcon == null) {
                PointerIcon.Companion.getClass();
                pointerIcon = UiKit.DEFAULT_POINTER_ICON;
            }
            IconSetter.INSTANCE.apply(viewService.host, pointerIcon);
        }
    }

    @Override
    public final Object getTraverseKey() {
        return "androidx.compose.ui.input.pointer.PointerHoverIcon";
    }

    public HoverIconNode(PointerIcon icon, boolean overrideDescendants) {
        super(icon, overrideDescendants);
    }
}
