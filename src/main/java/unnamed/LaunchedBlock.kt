package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

/**
 * The body ContinuationTask hands to a scope. Kind 0 steps forever: every interval of [config] it
 * counts a step in [state] and hands the count to [onStep], while the collector's [scope] is active.
 * Kind 3 runs a worker's block, unless the caller's job has already ended.
 */
class LaunchedBlock(
    @JvmField val scope: CoroutineScope?,
    @JvmField val onStep: OneArgFunction?,
    @JvmField val config: StepConfig?,
    @JvmField val state: StepState?,
    continuation: Continuation?,
    @JvmField val kind: Byte,
) : suspend (CoroutineScope) -> Any? {
    private var worker: Worker? = null
    private var block: WorkerBlock? = null
    private var job: Job? = null

    constructor(worker: Worker, block: WorkerBlock, job: Job, continuation: Continuation?, kind: Byte) :
        this(null, null, null, null, continuation, kind) {
        this.worker = worker
        this.block = block
        this.job = job
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (kind.toInt() == 0) {
            val state = state!!
            while (true) {
                delay(config!!.intervalMillis)
                this.scope?.ensureActive()
                state.step += 1
                onStep?.invoke(state.step)
            }
        }
        job!!.ensureActive()
        return block!!.invoke(scope)
    }
}
