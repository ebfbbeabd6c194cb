/*
 * Wraps a platform WindowInsets for WindowInsetsCompat. Consume calls and isConsumed go to the
 * platform object, and stable insets are cached as an androidx Insets value.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public class WindowInsetsConsumerApi30 extends WindowInsetsImpl {

    /**
     * Stays null until the first read or set; null means the platform values have not been copied
     * yet.
     */
    public Insets stableInsets = null;

    public WindowInsetsConsumerApi30(WindowInsetsCompat host, WindowInsets insets) {
        super(host, insets);
    }

    @Override
    public WindowInsetsCompat consumeStableInsets() {
        // The platform returns a new WindowInsets with its stable insets consumed, and that object
        // is wrapped again so callers keep working with the compat type.
        return WindowInsetsCompat.toWindowInsetsCompat(platformInsets.consumeStableInsets());
    }

    @Override
    public WindowInsetsCompat consumeSystemWindowInsets() {
        return WindowInsetsCompat.toWindowInsetsCompat(platformInsets.consumeSystemWindowInsets());
    }

    @Override
    public final Insets getStableInsets() {
        // Stable insets are read from the platform object once and then cached. Calling
        // setStableInsets() replaces the cached value, and a later getStableInsets() returns that value.
        if (stableInsets == null) {
            stableInsets =
                    Insets.of(
                            platformInsets.getStableInsetLeft(),
                            platformInsets.getStableInsetTop(),
                            platformInsets.getStableInsetRight(),
                            platformInsets.getStableInsetBottom());
        }
        return stableInsets;
    }

    @Override
    public boolean isConsumed() {
        return platformInsets.isConsumed();
    }

    @Override
    public void setStableInsets(Insets stableInsets) {
        // Passing null makes the next getStableInsets() read the platform values again.
        this.stableInsets = stableInsets;
    }
}
