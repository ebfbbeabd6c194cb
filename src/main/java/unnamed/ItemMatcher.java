package unnamed;

import kotlin.jvm.functions.Function1;

/** A Kotlin predicate, called through test(). */
public interface ItemMatcher extends Function1<Object, Boolean> {
    default boolean test(Object item) {
        return invoke(item);
    }
}
