package unnamed

import kotlin.coroutines.CoroutineContext

/** Work on its [config], to be run on [dispatcher]. */
class Worker(
    @JvmField val config: Any?,
    @JvmField val dispatcher: CoroutineContext,
    @JvmField val work: suspend (Any?) -> Any?,
)

/** The suspend lambda that runs a worker's work on its config. */
class WorkerBlock(@JvmField val worker: Worker, continuation: Continuation?) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? = worker.work(worker.config)
}
