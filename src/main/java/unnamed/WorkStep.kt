package unnamed

import kotlinx.coroutines.CoroutineScope

/** One step of a session's work: a block run in a job of its own. */
class WorkStep(val block: suspend CoroutineScope.() -> Unit)
