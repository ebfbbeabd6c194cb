package unnamed

import kotlinx.coroutines.Dispatchers

/** Touching `a` loads the dispatchers before the first request. */
object hu {
    @JvmField
    val a: Any = Dispatchers
}
