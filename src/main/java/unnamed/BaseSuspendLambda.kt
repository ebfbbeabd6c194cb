package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Base of the lowered suspend lambdas, in the role of Kotlin's SuspendLambda (which Kotlin code
 * cannot extend): a copy made by [create] runs its body in [invokeSuspend], is resumed on its
 * context's dispatcher, and hands the body's outcome to its completion.
 */
abstract class BaseSuspendLambda(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    private val completion: Continuation?,
) : Continuation {
    /** A fresh copy of this lambda bound to [value] that completes into [completion]. */
    abstract fun create(completion: Continuation?, value: Any?): Continuation

    /** Runs the body from where it last suspended with [result] (a value or a failure); returns its value or the suspension marker. */
    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion!!.context

    /** The coroutine context this lambda runs in. */
    val lambdaContext: CoroutineContext
        get() = context

    final override fun resumeWith(result: Result<Any?>) {
        val dispatcher = context[ContinuationInterceptor] as? CoroutineDispatcher
        if (dispatcher != null && dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context) { step(result) }
        } else {
            step(result)
        }
    }

    private fun step(result: Result<Any?>) {
        val outcome = try {
            invokeSuspend(result.fold({ it }, { Results.createFailure(it) }))
        } catch (e: Throwable) {
            completion!!.resumeWith(Result.failure(e))
            return
        }
        if (outcome !== COROUTINE_SUSPENDED) completion!!.resumeWith(Result.success(outcome))
    }
}
