/*
 * Switches the navigation and status bars of one Window between light and dark appearance by
 * toggling bits in the decor view's system UI visibility.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class WindowBarsController extends SystemBarsController {

    public final Window window;

    public WindowBarsController(Window window) {
        this.window = window;
    }

    @Override
    public final void setLightNavigationBar(boolean light) {
        Window window = this.window;
        if (light) {
            // Drop translucent navigation and let the window draw the bar background
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            // The light bit is ORed in, and the false branch ANDs with -17, which is ~16, so only
            // that bit is cleared and the other visibility flags stay.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
        } else {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & -17);
        }
    }

    @Override
    public final void setLightStatusBar(boolean light) {
        Window window = this.window;
        if (light) {
            // Drop translucent status and let the window draw the bar background
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x2000);
        } else {
            View decorView = window.getDecorView();
            // -8193 is ~0x2000, so only the bit set above is cleared; the window flags changed in
            // the light branch stay as they are.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & -8193);
        }
    }
}
