package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Set;

import kotlin.collections.ArraysKt;

/** Byte fingerprints and set building. */
public final class BytesCodec {
    private BytesCodec() {
    }

    /** The SHA-256 digest of the bytes as lower-case hex (64 characters). */
    public static String fingerprint(byte[] bytes) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder(64);
        for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }

    /** setOf(vararg elements), keeping their order. */
    public static <T> Set<T> setOf(T[] elements) {
        return ArraysKt.toSet(elements);
    }
}
