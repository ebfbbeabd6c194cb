package unnamed;

import kotlin.jvm.functions.Function2;

/** A two-argument function whose invoke is named {@code g}. */
public interface x30 extends Function2<Object, Object, Object> {
    Object g(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return g(first, second);
    }
}
