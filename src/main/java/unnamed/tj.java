package unnamed;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/** Collection helpers, handed on to Kotlin's collection functions. */
public final class tj {
    private tj() {
    }

    /** addAll. */
    public static <T> boolean S(Collection<? super T> target, Iterable<? extends T> items) {
        return CollectionsKt.addAll(target, items);
    }
}
