package unnamed;

import kotlin.jvm.functions.Function2;

/** A function of two arguments (Kotlin's Function2; a suspend block takes its continuation second). */
public interface TwoArgAction extends Function2<Object, Object, Object> {
}
