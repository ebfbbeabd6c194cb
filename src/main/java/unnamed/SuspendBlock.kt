package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.FunctionBase

/**
 * Base of the lowered suspend lambdas (the role of Kotlin's SuspendLambda, which code outside the
 * standard library cannot extend). Each resumption runs invokeSuspend with the raw result (the value,
 * or a failure that throwOnFailure rethrows); unless the step suspends again, its value, or the
 * exception it threw, resumes the completion.
 */
abstract class SuspendBlock(private val parameterCount: Int, private val completion: Continuation?) :
    Continuation, FunctionBase<Any?> {
    /** A fresh copy of this lambda for one run, with its completion and its receiver. */
    abstract fun create(completion: Continuation?, value: Any?): Continuation

    protected abstract fun invokeSuspend(result: Any?): Any?

    override val arity: Int
        get() = parameterCount

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        val raw = result.exceptionOrNull()?.let { Results.createFailure(it) } ?: result.getOrNull()
        val outcome = try {
            val value = invokeSuspend(raw)
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }

    /** Rethrows the exception when a step was resumed with a failure. */
    protected fun throwOnFailure(result: Any?) {
        Results.throwOnFailure(result)
    }
}
