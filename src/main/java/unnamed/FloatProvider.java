package unnamed;

import kotlin.jvm.functions.Function0;

/** A Kotlin function giving a Float, called through get(). */
public interface FloatProvider extends Function0<Float> {
    default Float get() {
        return invoke();
    }
}
