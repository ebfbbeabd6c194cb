package unnamed;

import kotlin.KotlinNothingValueException;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.DelayKt;

/** Waiting until cancelled, as a lowered suspend function. */
public final class CancellationWaiter {
    private CancellationWaiter() {
    }

    /**
     * Lowered {@code suspend fun awaitCancellation(): Nothing}: waits until the coroutine is cancelled
     * (kotlinx's awaitCancellation), then throws its CancellationException. Its state is a
     * {@link SuspendLambdaState}; a resumed state has the sign bit of its label set.
     */
    public static Object awaitCancellation(Continuation<?> continuation) {
        SuspendLambdaState state;
        if (continuation instanceof SuspendLambdaState
                && (((SuspendLambdaState) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (SuspendLambdaState) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new SuspendLambdaState(continuation);
        }
        ResultKt.throwOnFailure(state.result);
        if (state.label == 0) {
            state.label = 1;
            if (DelayKt.awaitCancellation(state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        throw new KotlinNothingValueException();
    }
}
