package unnamed;

/** Precondition helpers under a short name: {@code o} fails with an IllegalStateException. */
public final class vb {
    private vb() {
    }

    public static void o(String message) {
        throw new IllegalStateException(message);
    }
}
