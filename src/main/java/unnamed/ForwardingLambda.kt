package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ForwardingLambda(val upstream: x30, val scope: zn0, completion: ap?, val type: Byte) : af1(2, completion), x30 {
    var started = false
    var input: Any? = null

    override fun g(receiver: Any?, completion: Any?): Any? = (o(completion as ap?, receiver as iq) as ForwardingLambda).q(Unit)
    override fun o(completion: ap?, value: Any?): ap {
        // Each invocation gets a fresh copy. Type 0 stays 0, and any other type becomes 1.
        val lambda = ForwardingLambda(upstream, scope, completion, (if (type.toInt() == 0) 0 else 1).toByte())
        lambda.input = value
        return lambda
    }

    override fun q(result: Any?): Any? {
        // On a resume after the upstream call, `throwOnFailure` only checks the result before completion.
        if (started) {
            if (started)
                throwOnFailure(result)
            else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        } else {
            throwOnFailure(result)
            val receiver = input as iq
            val wrapped = n01(scope, receiver.f())
            started = true
            // The suspension marker is passed through when `upstream` suspends.
            if (upstream.g(wrapped, this) == COROUTINE_SUSPENDED)
                return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
