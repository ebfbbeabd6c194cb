/*
 * Contract for a cancellable job that is also a context element. It can be started, cancelled with
 * a cause, and asked whether it is active or why it was cancelled. It can also be awaited through
 * a continuation, attach child jobs, and register completion handlers that hand back
 * DisposableHandles.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.DisposableHandle;

public interface JobHandle extends ContextElement {
    void cancel(CancellationException cancellationException);

    CancellationException getCancellationException();

    DisposableHandle subscribe(Callback callback);

    DisposableHandle subscribeWhen(boolean onCancelling, boolean invokeImmediately, CompletionHandler handler);

    Object awaitResult(BaseContinuation continuation);

    ChildHandle registerHandler(ChildJob child);

    boolean start();

    boolean isActive();
}
