package unnamed;

/** Precondition failures. */
public final class Diagnostics {
    private Diagnostics() {
    }

    /** Fails with an IllegalArgumentException carrying {@code message}. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
