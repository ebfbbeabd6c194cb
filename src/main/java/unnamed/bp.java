package unnamed;

import kotlin.coroutines.Continuation;

/** State of a lowered suspend function under its short names: {@code q} is invokeSuspend. */
public abstract class bp extends BaseContinuation {
    protected bp(Continuation<Object> completion) {
        super(completion);
    }

    public abstract Object q(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return q(result);
    }
}
