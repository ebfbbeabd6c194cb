/*
 * Creates LazyValue instances from Kotlin's lazy, which by default synchronises the first
 * initialisation.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Kotlin's lazy. */
public final class Lazies {
    private Lazies() {
    }

    public static LazyValue lazy(Function0<Object> initializer) {
        return new LazyValue(LazyKt.lazy(initializer));
    }
}
