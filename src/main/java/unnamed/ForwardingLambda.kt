/*
 * A two-argument suspend lambda. invoke makes a fresh copy bound to the receiver scope and runs
 * it. On its first run the copy wraps the producer scope in a SendingCollector with the receiver's
 * context and hands it to upstream. It passes COROUTINE_SUSPENDED through when upstream suspends.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ForwardingLambda(val upstream: TwoArgFunction, val scope: ProducerScope<Any?>, completion: Continuation?, val type: Byte) : BaseSuspendLambda(2, completion), TwoArgFunction {
    var started = false
    var input: Any? = null

    override fun invoke(receiver: Any?, completion: Any?): Any? = (create(completion as Continuation?, receiver as CoroutineScope) as ForwardingLambda).invokeSuspend(Unit)
    override fun create(completion: Continuation?, value: Any?): Continuation {
        // The copy's type byte is always normalized to 0 or 1.
        val lambda = ForwardingLambda(upstream, scope, completion, (if (type.toInt() == 0) 0 else 1).toByte())
        lambda.input = value
        return lambda
    }

    override fun invokeSuspend(result: Any?): Any? {
        // On a resume after the upstream call, `throwOnFailure` only checks the result before completion.
        if (started) {
            if (started)
                throwOnFailure(result)
            else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        } else {
            throwOnFailure(result)
            val receiver = input as CoroutineScope
            val wrapped = SendingCollector(scope, receiver.coroutineContext)
            // Set before calling upstream, so a later resume of this continuation takes the first
            // branch instead of starting upstream again.
            started = true
            if (upstream(wrapped, this) == COROUTINE_SUSPENDED)
                return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
