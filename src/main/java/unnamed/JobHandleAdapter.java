/*
 * Adapts a kotlinx.coroutines Job to the JobHandle interface, so code written against JobHandle
 * can cancel, observe, join, start and parent the wrapped job. The CoroutineContext methods at the
 * end go through the standard Element defaults with the adapter as the element. Context lookups
 * therefore find this adapter under the job's key, not the wrapped job.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

/** A {@link JobHandle} over a kotlinx.coroutines Job: every call is handed on to the job. */
public final class JobHandleAdapter implements JobHandle {
    private final Job job;

    public JobHandleAdapter(Job job) {
        this.job = job;
    }

    @Override
    public void cancel(CancellationException cancellationException) {
        job.cancel(cancellationException);
    }

    @Override
    public CancellationException getCancellationException() {
        return job.getCancellationException();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public DisposableHandle subscribe(Callback callback) {
        // The raw cast means the callback object must also implement Kotlin's Function1 at
        // runtime; any other Callback fails here with ClassCastException.
        return job.invokeOnCompletion((Function1) callback);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public DisposableHandle subscribeWhen(boolean onCancelling, boolean invokeImmediately, CompletionHandler handler) {
        // With onCancelling true the handler runs once the job starts cancelling instead of at
        // final completion. With invokeImmediately true, a job already in that state runs the
        // handler at once on this thread.
        return job.invokeOnCompletion(onCancelling, invokeImmediately, (Function1) handler);
    }

    @Override
    public Object awaitResult(BaseContinuation continuation) {
        // Calls the suspend join from Java, so the result is either the COROUTINE_SUSPENDED
        // marker, with the continuation resumed later, or the finished result.
        return job.join(continuation);
    }

    @Override
    public ChildHandle registerHandler(ChildJob child) {
        return job.attachChild(child);
    }

    @Override
    public boolean start() {
        // Returns true only when this call moved the job from new to active; it returns false for
        // a job already started or finished.
        return job.start();
    }

    @Override
    public boolean isActive() {
        return job.isActive();
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return job.getKey();
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        // Because the adapter itself is passed as the element, get with the job's key returns this
        // adapter, and minusKey with that key returns an empty context.
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }
}
