package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Collection helpers. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static List toList(Iterable items) {
        return CollectionsKt.toList(items);
    }
}
