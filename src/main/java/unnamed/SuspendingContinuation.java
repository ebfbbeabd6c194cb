/*
 * Continuation frame passed to SessionRunner.runSession, with public fields for runSession to read
 * and set, along with the resumed result and a label.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingContinuation extends BaseContinuation {
    public SessionRunner runner;
    public PendingWork pending;
    public WorkStep step;
    public JobHandle job;
    public Object result;
    public int label;
    public final SessionRunner outer;

    public SuspendingContinuation(SessionRunner outer, Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Resuming saves the value, sets the top bit of label, and re-enters runSession with this
        // frame and a null second argument. It always returns COROUTINE_SUSPENDED.
        this.label |= Integer.MIN_VALUE;
        SessionRunner.runSession(this.outer, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
