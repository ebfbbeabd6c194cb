package unnamed;

import androidx.compose.ui.input.pointer.PointerIconService;

/** Shows pointer icons for Compose content (Compose's PointerIconService). */
public interface IconService extends PointerIconService {
}
