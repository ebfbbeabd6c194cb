package unnamed;

import kotlin.coroutines.Continuation;

/** Suspend blocks (scope, continuation) of the lowered code, by kind: 13 animates anim towards target's value. */
public class SuspendBlock implements TwoArgAction {
    public final ValueState target;
    public final AnimatedValue anim;
    public final byte kind;

    public SuspendBlock(ValueState target, AnimatedValue anim, Continuation<?> continuation, byte kind) {
        this.target = target;
        this.anim = anim;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object continuation) {
        return anim.follow(target, (Continuation<Object>) continuation);
    }
}
