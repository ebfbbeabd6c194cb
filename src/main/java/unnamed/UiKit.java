package unnamed;

import androidx.compose.ui.input.pointer.PointerIcon;

/** Shared UI defaults. */
public final class UiKit {
    public static final PointerIcon DEFAULT_POINTER_ICON = PointerIcon.Companion.getDefault();

    private UiKit() {
    }
}
