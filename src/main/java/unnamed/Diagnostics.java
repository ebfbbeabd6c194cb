package unnamed;

import android.util.Log;

/** Reports misuse as an error in the log. */
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void report(String message) {
        Log.e("Compose", message);
    }
}
