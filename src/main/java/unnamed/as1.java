package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

/** Window insets as the compat layer sees them. */
public final class as1 extends WindowInsetsCompat {
    public as1(WindowInsetsCompat insets) {
        super(insets);
    }

    /** Wraps platform insets; view, when given, supplies the root insets. */
    public static as1 c(WindowInsets insets, View view) {
        return new as1(WindowInsetsCompat.toWindowInsetsCompat(insets, view));
    }
}
