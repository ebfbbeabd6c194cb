package unnamed;

import android.util.Log;

/** Reports a broken expectation as a warning in the log. */
public final class Assertions {
    private Assertions() {
    }

    public static void warn(String message) {
        Log.w("ComposeRuntime", message);
    }
}
