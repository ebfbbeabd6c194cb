package unnamed

import kotlinx.coroutines.CoroutineScope

/** The coroutine scope a screen's clicks start their work in. */
class TaskScope(scope: CoroutineScope) : CoroutineScope by scope
