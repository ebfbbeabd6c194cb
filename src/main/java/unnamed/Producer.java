package unnamed;

import kotlin.jvm.functions.Function0;

/** Makes a value on demand; usable wherever Kotlin takes a () -> Any?. */
public interface Producer extends Function0<Object> {
    Object create();

    @Override
    default Object invoke() {
        return create();
    }
}
