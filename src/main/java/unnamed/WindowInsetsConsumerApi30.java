package unnamed;

import android.view.WindowInsets;

public class WindowInsetsConsumerApi30 extends mr1 {

    public o90 stableInsets = null;

    public WindowInsetsConsumerApi30(as1 host, WindowInsets insets) {
        super(host, insets);
    }

    @Override
    public as1 b() {
        return as1.c(c.consumeStableInsets(), null);
    }

    @Override
    public as1 c() {
        return as1.c(c.consumeSystemWindowInsets(), null);
    }

    @Override
    public final o90 k() {
        // Stable insets are read from the platform object once and then cached. Calling x()
        // replaces the cached value, and a later k() returns that value.
        if (stableInsets == null) {
            stableInsets =
                    o90.c(
                            c.getStableInsetLeft(),
                            c.getStableInsetTop(),
                            c.getStableInsetRight(),
                            c.getStableInsetBottom());
        }
        return stableInsets;
    }

    @Override
    public boolean r() {
        // The consumed state comes straight from the platform insets, not from the cached field.
        return c.isConsumed();
    }

    @Override
    public void x(o90 stableInsets) {
        this.stableInsets = stableInsets;
    }
}
