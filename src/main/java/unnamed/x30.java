package unnamed;

import kotlin.jvm.functions.Function2;

/** A Kotlin function of two arguments whose body is g(). */
public interface x30 extends Function2 {
    Object g(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return g(first, second);
    }
}
