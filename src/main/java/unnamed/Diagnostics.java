package unnamed;

import android.util.Log;

/** Precondition failures, and misuse reported as an error in the log. */
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void report(String message) {
        Log.e("Compose", message);
    }

    /** Fails with an IllegalArgumentException carrying {@code message}. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
