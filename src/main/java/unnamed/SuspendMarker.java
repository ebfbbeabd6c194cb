package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** The value a lowered suspend call returns when it suspended (Kotlin's COROUTINE_SUSPENDED). */
public class SuspendMarker {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    SuspendMarker() {
    }
}
