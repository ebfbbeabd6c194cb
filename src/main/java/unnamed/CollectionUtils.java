package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Collection helpers, handed on to Kotlin's collection functions (the int is the default-argument mask). */
public class CollectionUtils {
    CollectionUtils() {
    }

    public static <T> T first(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** Joins with {@code separator}; a null prefix, postfix or transform takes Kotlin's default. */
    public static <T> String joinToString(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix,
            postfix == null ? "" : postfix, -1, "...", transform);
    }

    public static List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }
}
