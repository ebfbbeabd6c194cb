package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** List helpers. */
public final class pj {
    private pj() {
    }

    /** A list of the given items. */
    public static <T> List<T> r(T[] items) {
        return CollectionsKt.listOf(items);
    }
}
