package unnamed;

import kotlin.jvm.functions.Function1;

/** A Kotlin function of one argument, called for its effect through accept(). */
public interface Sink extends Function1<Object, Object> {
    default void accept(Object value) {
        invoke(value);
    }
}
