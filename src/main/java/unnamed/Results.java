package unnamed;

import kotlin.ResultKt;

/** The raw form of Kotlin's Result that resumed suspend code receives: the value, or a failure. */
public final class Results {
    private Results() {
    }

    /** The raw failure holding the exception. */
    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** Throws the exception when the raw result is a failure. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The exception of a failed outcome kept as a {@link ResultFailure}; null for a value. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof ResultFailure ? ((ResultFailure) result).exception : null;
    }
}
