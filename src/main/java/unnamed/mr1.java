package unnamed;

import android.view.WindowInsets;

/**
 * One level's implementation of compat window insets over the platform insets (c): consuming
 * stable (b) or system-window (c) insets, the stable insets (k, x) and whether they are consumed (r).
 */
public abstract class mr1 {
    public final as1 host;
    public final WindowInsets c;

    public mr1(as1 host, WindowInsets insets) {
        this.host = host;
        this.c = insets;
    }

    public abstract as1 b();

    public abstract as1 c();

    public abstract o90 k();

    public abstract boolean r();

    public abstract void x(o90 stableInsets);
}
