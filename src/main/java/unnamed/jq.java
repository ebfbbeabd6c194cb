package unnamed;

import kotlin.ResultKt;

/** Result helpers under a short name: {@code M} rethrows the failure a resumed result carries. */
public final class jq {
    private jq() {
    }

    public static void M(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** The form in which a resumed result carries {@code exception}. */
    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
