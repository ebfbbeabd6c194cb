package unnamed;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

/** Array helpers, handed on to Kotlin's array functions (the int is the default-argument mask). */
public class ArrayUtils {
    ArrayUtils() {
    }

    public static <T> String joinToString(T[] array, Function1<? super T, ? extends CharSequence> transform, int mask) {
        return ArraysKt.joinToString(array, ", ", "", "", -1, "...", transform);
    }
}
