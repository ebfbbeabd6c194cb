package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

/** Minimal Modifier.Node: a link in its layout node's chain, with attach state and a coroutine scope. */
abstract class ModifierNode {
    /** The next node towards the head of the chain (outer modifiers). */
    @JvmField
    var parent: ModifierNode? = null

    /** The next node towards the tail of the chain (or the next delegate of a delegating node). */
    @JvmField
    var child: ModifierNode? = null

    /** Node kinds of this node; 0x40000 marks a traversable node. */
    @JvmField
    var kindSet: Int = if (this is TraversableNode) 0x40000 else 0

    /** Kinds of this node and every node after it in the chain. */
    @JvmField
    var aggregateChildKindSet: Int = kindSet

    @JvmField
    var layoutNode: LayoutNode? = null

    var isAttached: Boolean = false
        private set

    private var scope: CoroutineScope? = null

    val node: ModifierNode
        get() = this

    /** A scope living while the node is attached; it is cancelled at detach. */
    val coroutineScope: CoroutineScope
        get() = scope ?: CoroutineScope(Job()).also { scope = it }

    open fun onAttach() {}

    open fun onDetach() {}

    fun attach() {
        isAttached = true
        onAttach()
    }

    /** Runs onDetach while still attached, then marks the node detached and cancels its scope. */
    fun detach() {
        onDetach()
        isAttached = false
        scope?.cancel()
        scope = null
    }

    fun requireLayoutNode(): LayoutNode =
        layoutNode ?: throwIllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?")
}
