package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.Unit;

/**
 * Runs when a recomposer's job has finished after its effects failed: the failure is kept (with a
 * non-cancellation cause of the job added as suppressed) and the state becomes ShutDown.
 */
public final class FailureHandler implements Callback {
    public final EffectRecomposer recomposer;
    public final Throwable failure;
    public final byte kind;

    public FailureHandler(EffectRecomposer recomposer, Throwable failure, byte kind) {
        this.recomposer = recomposer;
        this.failure = failure;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object cause) {
        synchronized (this.recomposer.lock) {
            Throwable failure = this.failure;
            if (failure != null && cause instanceof Throwable && !(cause instanceof CancellationException)) {
                failure.addSuppressed((Throwable) cause);
            }
            this.recomposer.failure = failure;
            this.recomposer.stateMachine.transition(null, RunState.ShutDown);
        }
        return Unit.INSTANCE;
    }
}
