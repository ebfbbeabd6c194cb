/*
 * Coroutine body with two behaviours chosen by variant. Each instance runs its step once, and any
 * later entry is treated as a resumption that only rethrows a failure passed in result.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Variant 0 runs the owner's action with the collector and [argument];
 * variant 1 collects the owner's upstream, with the scope held in [argument].
 */
class ScopedInvokeLambda : SuspendBlock, TwoArgFunction {
    @JvmField
    var started = false
    /**
     * Set to 0 by the four-argument constructor and to 1 by the three-argument one; create keeps
     * the same variant.
     */
    @JvmField
    val variant: Byte
    @JvmField
    val owner: FlowOwner
    @JvmField
    val collector: FlowCollector<Any?>
    /**
     * For variant 1, this field holds the scope passed to create and is cleared once upstream
     * collection starts.
     */
    @JvmField
    var argument: Any? = null

    constructor(owner: FlowOwner, collector: FlowCollector<Any?>, continuation: Continuation?) : super(2, continuation) {
        variant = 1
        this.owner = owner
        this.collector = collector
    }

    constructor(
        owner: FlowOwner,
        collector: FlowCollector<Any?>,
        argument: Any?,
        continuation: Continuation?,
    ) : super(2, continuation) {
        variant = 0
        this.owner = owner
        this.collector = collector
        this.argument = argument
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        val coroutineScope = scope as CoroutineScope?
        return (create(continuation as Continuation?, coroutineScope) as ScopedInvokeLambda).invokeSuspend(Unit)
    }

    override fun create(continuation: Continuation?, scope: Any?): Continuation =
        if (variant.toInt() == 0) {
            ScopedInvokeLambda(owner, collector, argument, continuation)
        } else {
            ScopedInvokeLambda(owner, collector, continuation).also { it.argument = scope }
        }

    override fun invokeSuspend(result: Any?): Any? {
        if (variant.toInt() == 0) {
            if (started) {
                throwOnFailure(result)
                return Unit
            }
            throwOnFailure(result)
            val action = owner.action
            val value = argument
            // started is set before the call, so if the action suspends, the resumption returns at
            // the guard.
            started = true
            if (action.invoke(collector, value, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            return Unit
        }

        val scope = argument as CoroutineScope?
        if (started) {
            throwOnFailure(result)
            return Unit
        }
        throwOnFailure(result)
        val ref = ValueRef(0)
        val upstream = owner.upstream
        // The collector gets a new ValueRef starting at 0 and the scope that was taken from
        // argument.
        val resultCollector = ResultCollector(ref, scope, owner, collector, 0)
        // Clearing argument drops this instance's reference to the scope while collection runs.
        argument = null
        started = true
        if (upstream.collect(resultCollector, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
