package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;

/** The sections' name for the array helpers, with filterNotNull. */
public final class ArrayHelpers extends ArrayUtils {
    private ArrayHelpers() {
    }

    public static <T> List<T> filterNotNull(T[] array) {
        return ArraysKt.filterNotNull(array);
    }
}
