package unnamed;

import kotlin.coroutines.Continuation;

/** Suspend lambda base under its short names: {@code o} is create and {@code q} is invokeSuspend. */
public abstract class af1 extends BaseSuspendLambda {
    protected af1(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract Continuation<Object> o(Continuation<Object> completion, Object value);

    public abstract Object q(Object result);

    @Override
    public final Continuation<Object> create(Continuation<Object> completion, Object value) {
        return o(completion, value);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return q(result);
    }
}
