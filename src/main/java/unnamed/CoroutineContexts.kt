package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlin.coroutines.CoroutineContext

/** Lookups in a coroutine context. */
object CoroutineContexts {
    /** The context's job (kotlinx CoroutineContext.job); throws when it has none. */
    @JvmStatic
    fun jobOf(context: CoroutineContext): Job = context.job
}
