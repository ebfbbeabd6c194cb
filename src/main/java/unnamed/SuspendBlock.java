/*
 * A suspend lambda whose first resumption starts anim following target and returns what follow
 * returns; later resumptions just hand back their result.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Base of the lowered suspend lambdas ({@link BaseSuspendLambda}), and the sections' merged effect
 * block, by kind: 13 animates anim towards each new value of target.
 */
public class SuspendBlock extends BaseSuspendLambda implements TwoArgAction {
    public final ValueState target;
    public final AnimatedValue anim;
    public final byte kind;
    private boolean started;

    protected SuspendBlock(int arity, Continuation<Object> completion) {
        this(null, null, completion, (byte) -1);
    }

    public SuspendBlock(ValueState target, AnimatedValue anim, Continuation<Object> continuation, byte kind) {
        // Arity 2 matches TwoArgAction's (scope, continuation) call.
        super(2, continuation);
        this.target = target;
        this.anim = anim;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // Runs a fresh copy bound to the caller's continuation, never this instance, so each
        // launch has its own started flag.
        return ((SuspendBlock) create((Continuation<Object>) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation<Object> create(Continuation<Object> completion, Object value) {
        return new SuspendBlock(target, anim, completion, kind);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // After follow has suspended, the resume lands here again; the flag keeps it from starting
        // a second follow.
        if (started) {
            return result;
        }
        started = true;
        return anim.follow(target, this);
    }
}
