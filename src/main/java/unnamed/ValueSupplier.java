package unnamed;

import kotlin.jvm.functions.Function0;

/** A Kotlin function without arguments, called through get(). */
public interface ValueSupplier extends Function0<Object> {
    default Object get() {
        return invoke();
    }
}
