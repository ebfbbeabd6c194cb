package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** The sections' name for the collection helpers, with take, takeLast and toMutableList (count first). */
public final class CollectionHelpers extends CollectionUtils {
    private CollectionHelpers() {
    }

    public static <T> List<T> take(int count, List<? extends T> list) {
        return CollectionsKt.take(list, count);
    }

    public static <T> List<T> takeLast(int count, List<? extends T> list) {
        return CollectionsKt.takeLast(list, count);
    }

    public static <T> List<T> toMutableList(Collection<? extends T> items) {
        return CollectionsKt.toMutableList(items);
    }
}
