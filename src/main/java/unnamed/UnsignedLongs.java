package unnamed;

/** Unsigned longs (Kotlin's ULong), such as packed colours. */
public final class UnsignedLongs {
    private UnsignedLongs() {
    }

    public static boolean isEqual(long first, long second) {
        return first == second;
    }
}
