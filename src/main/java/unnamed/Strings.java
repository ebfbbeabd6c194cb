/*
 * Static pass-throughs to Kotlin's standard-library text and byte-stream functions; the class
 * keeps no state and has no instances.
 */
package unnamed;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

/** String helpers, handed on to Kotlin's text functions. */
public final class Strings {
    private Strings() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String removePrefix(String text, CharSequence prefix) {
        // Gives text unchanged when it does not start with prefix.
        return StringsKt.removePrefix(text, prefix);
    }

    /** The radix when it lies in 2..36, else IllegalArgumentException. */
    public static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }

    public static long copyTo(java.io.InputStream input, java.io.OutputStream output) throws java.io.IOException {
        // Copies through an 8192-byte buffer until input ends and returns the byte count; neither
        // stream is closed.
        return kotlin.io.ByteStreamsKt.copyTo(input, output, 8192);
    }

    public static byte[] readBytes(java.io.InputStream input) throws java.io.IOException {
        return kotlin.io.ByteStreamsKt.readBytes(input);
    }
}
