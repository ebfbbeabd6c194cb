package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** Base of a suspend lambda written in Java: invoke(receiver, completion) runs a fresh copy's body. */
public abstract class ContinuationImpl extends BaseSuspendLambda implements Function2<Object, Object, Object> {
    protected ContinuationImpl(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
