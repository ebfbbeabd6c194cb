package unnamed;

import kotlin.jvm.functions.Function3;

/** A function of three arguments (Kotlin's Function3; a composable content lambda: scope, composer, changed). */
public interface ThreeArgAction extends Function3<Object, Object, Object, Object> {
}
