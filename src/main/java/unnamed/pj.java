package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** List helpers, handed on to Kotlin's collection functions. */
public final class pj {
    private pj() {
    }

    /** listOf(element). */
    public static <T> List<T> I(T element) {
        return CollectionsKt.listOf(element);
    }

    /** listOf(vararg elements). */
    public static <T> List<T> J(T[] elements) {
        return Lists.listOf(elements);
    }

    /** The size of a collection, else 10 (for sizing a list built from it). */
    public static int v(Iterable<?> items) {
        return items instanceof Collection ? ((Collection<?>) items).size() : 10;
    }

    /** A list of the given items. */
    public static <T> List<T> r(T[] items) {
        return CollectionsKt.listOf(items);
    }
}
