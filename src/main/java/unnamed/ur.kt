package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher for blocking input and output. */
object ur {
    @JvmField
    val g: CoroutineDispatcher = Dispatchers.IO
}
