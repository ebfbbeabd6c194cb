package unnamed;

import kotlin.KotlinNothingValueException;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/** Runs a session: its work one step at a time, each step in a job of its own launched in the scope. */
public final class SessionRunner {
    private final CoroutineScope scope;

    public SessionRunner(CoroutineScope scope) {
        this.scope = scope;
    }

    /**
     * Lowered {@code suspend fun runSession(pending): Nothing}: runs every step of {@code pending},
     * waiting for each step's job before the next, then keeps the session open until it is
     * cancelled. A {@link SuspendingContinuation} keeps its state (label 1: waiting for a step,
     * label 2: open); when resumed it passes null work and the work comes back from the state.
     */
    public static Object runSession(SessionRunner runner, PendingWork pending, Continuation<?> completion) {
        SuspendingContinuation state;
        if (completion instanceof SuspendingContinuation
                && (((SuspendingContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            state = (SuspendingContinuation) completion;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new SuspendingContinuation(runner, completion);
        }
        ResultKt.throwOnFailure(state.result);
        if (state.label == 2) {
            throw new KotlinNothingValueException();
        }
        if (state.label == 1) {
            runner = state.runner;
            pending = state.pending;
            pending.getFinished().add(state.step);
        }
        WorkStep step;
        while ((step = pending.next()) != null) {
            JobHandle job = new JobHandleAdapter(BuildersKt.launch(runner.scope, EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, step.getBlock()));
            state.runner = runner;
            state.pending = pending;
            state.step = step;
            state.job = job;
            state.label = 1;
            if (job.awaitResult(state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            pending.getFinished().add(step);
        }
        state.label = 2;
        if (DelayKt.awaitCancellation(state) == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        throw new KotlinNothingValueException();
    }
}
