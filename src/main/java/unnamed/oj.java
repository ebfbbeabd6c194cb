package unnamed;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Collection helpers, handed on to Kotlin's collection functions. */
public final class oj {
    private oj() {
    }

    /** joinToString; a null prefix, postfix or transform takes Kotlin's default (the int is the mask). */
    public static <T> String b0(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix,
            postfix == null ? "" : postfix, -1, "...", transform);
    }

    /** toSet. */
    public static <T> Set<T> m0(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }
}
