package unnamed

import kotlinx.coroutines.CoroutineScope

/** Links a nested scroll node to the code that dispatches scrolls: the node, the parent kept at detach, the scopes. */
class NestedScrollDispatcher {
    var nestedScrollNode: NestedScrollNode? = null
    var lastKnownParentNode: NestedScrollNode? = null
    var scope: CoroutineScope? = null
    var calculateNestedScrollScope: () -> CoroutineScope? = { scope }
}
