/*
 * Continuation state for a suspending call that waits for cancellation. Each resume stores the
 * result, sets the sign bit of label, calls awaitCancellation again and reports suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendLambdaState extends BaseContinuation {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        CancellationWaiter.awaitCancellation(this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public SuspendLambdaState(Continuation continuation) {
        super(continuation);
    }
}
