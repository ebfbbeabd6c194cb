/*
 * Links a node into a chain of nested-scroll participants: each scroll or fling event is split
 * between this node's own connection and the nearest ancestor node of the same class, found by
 * walking up the modifier and layout trees. Pre-events go to the parent first, and the connection
 * gets what is left. Post-events go to the connection first, and the parent gets what is left,
 * with the consumed amounts summed on the way back. Attaching binds the dispatcher to this node
 * and its coroutine scope. Detaching records the ancestor for later flings and unbinds the
 * dispatcher only if it still points at this node.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class NestedScrollNode(
    connection: ScrollConnectionImpl,
    dispatcher: NestedScrollDispatcher?,
) : ModifierNode(), TraversableNode, NestedScrollConnection {

    // Fields

    override val traverseKey: Any = "androidx.compose.ui.input.nestedscroll.NestedScrollNode"

    /**
     * Ancestor found at the last detach; it is cleared on attach and read only by onPostFling
     * while the node is detached.
     */
    @JvmField
    var lastKnownParentNode: NestedScrollNode? = null
    /**
     * Receives this node's share of each event; the node's own NestedScrollConnection overrides
     * only route amounts between it and the parent.
     */
    @JvmField
    val connection: NestedScrollConnection = connection
    /**
     * A new dispatcher is made when none is passed, so onAttach always has one to bind.
     */
    @JvmField
    val resolvedDispatcher: NestedScrollDispatcher = dispatcher ?: NestedScrollDispatcher()

    // Node Lifecycle

    override fun onAttach() {
        // Inside apply, the first lastKnownParentNode assignment clears the dispatcher's copy and
        // the next clears the node's own, so a reattached node looks its parent up again.
        resolvedDispatcher.apply {
            nestedScrollNode = this@NestedScrollNode
            lastKnownParentNode = null
            this@NestedScrollNode.lastKnownParentNode = null
            // The scope is computed on each call, so it reflects the ancestor chain that exists
            // when it is asked for.
            calculateNestedScrollScope = { nestedCoroutineScope() }
            scope = this@NestedScrollNode.coroutineScope
        }
    }

    override fun onDetach() {
        // The lambda keeps the first ancestor visited and returns false to end the walk, so parent
        // holds the nearest one or stays null.
        var parent: NestedScrollNode? = null
        traverseAncestors {
            parent = it
            false
        }
        lastKnownParentNode = parent
        resolvedDispatcher.apply {
            lastKnownParentNode = this@NestedScrollNode.lastKnownParentNode
            // Another node may have taken over this dispatcher since this one attached; only the
            // node it currently points at unbinds it.
            if (nestedScrollNode === this@NestedScrollNode) {
                nestedScrollNode = null
                scope = null
                calculateNestedScrollScope = { null }
            }
        }
    }

    // Nested Scrolling

    override fun onPostScroll(source: Int, consumed: Offset, available: Offset): Offset {
        // Example: with available (0, 10), if the connection takes (0, 4), the parent is offered
        // (0, 6) with consumed raised by (0, 4); a parent taking all (0, 6) makes the result (0,
        // 10).
        val selfConsumed = connection.onPostScroll(source, consumed, available)
        val parent = if (isAttached) parentNestedScrollNode() else null
        return selfConsumed + (
            parent?.onPostScroll(
                source,
                consumed + selfConsumed,
                available - selfConsumed,
            ) ?: Offset.Zero
            )
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val selfConsumed = connection.onPostFling(consumed, available)
        // While detached, the parent found at detach time still takes part.
        val parent = if (isAttached) parentNestedScrollNode() else lastKnownParentNode
        // With no parent the parent share is Velocity.Zero, so the result is just the connection's
        // share.
        val parentConsumed =
            if (parent == null) {
                Velocity.Zero
            } else {
                parent.onPostFling(
                    consumed + selfConsumed,
                    available - selfConsumed,
                )
            }
        return selfConsumed + parentConsumed
    }

    /**
     * Parent first: with available 100 and a parent taking 30, the connection is offered 70 and
     * the result is 30 plus whatever it takes.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        val parent = if (isAttached) parentNestedScrollNode() else null
        val parentPreConsumed = parent?.onPreFling(available) ?: Velocity.Zero
        val selfPreConsumed = connection.onPreFling(available - parentPreConsumed)
        return parentPreConsumed + selfPreConsumed
    }

    /**
     * Same parent-first order as onPreFling, with the scroll source passed to both.
     */
    override fun onPreScroll(source: Int, available: Offset): Offset {
        val parent = if (isAttached) parentNestedScrollNode() else null
        val parentPreConsumed = parent?.onPreScroll(source, available) ?: Offset.Zero
        return parentPreConsumed + connection.onPreScroll(
            source,
            available - parentPreConsumed,
        )
    }

    /**
     * Recursion reaches the outermost ancestor first, so the highest active scope in the chain
     * wins. This dispatcher's scope is used only when no ancestor gives an active one. It throws
     * when that scope is null as well, which happens before attach and after the owning node
     * detaches.
     */
    fun nestedCoroutineScope(): CoroutineScope {
        val parentScope = parentNestedScrollNode()?.nestedCoroutineScope()
        if (parentScope != null && parentScope.isActive) {
            return parentScope
        }
        return resolvedDispatcher.scope
            ?: throw IllegalStateException(
                "in order to access nested coroutine scope you need to " +
                    "attach dispatcher to the `Modifier.nestedScroll` first.",
            )
    }

    /** Nearest ancestor node with the same traverse key and the same class. */
    fun parentNestedScrollNode(): NestedScrollNode? {
        // A detached node reports no parent, which every caller treats as the end of the chain.
        if (!isAttached) return null

        if (!node.isAttached) {
            throwIllegalStateException("visitAncestors called on an unattached node")
        }
        // The search starts at the modifier just above this one in its own layout node, then
        // continues from the tail of each parent layout node's chain.
        var current: ModifierNode? = node.parent
        var layout: LayoutNode? = requireLayoutNode()
        while (layout != null) {
            // 0x40000: traversable node kind
            if ((layout.nodes.head.aggregateChildKindSet and 0x40000) != 0) {
                while (current != null) {
                    if ((current.kindSet and 0x40000) != 0) {
                        var candidate: ModifierNode? = current
                        var stack: MutableVector<ModifierNode>? = null
                        while (candidate != null) {
                            // A match needs the same traverse key and exactly this class, so a
                            // subclass of NestedScrollNode is never returned.
                            if (candidate is TraversableNode &&
                                traverseKey == candidate.traverseKey &&
                                NestedScrollNode::class.java == candidate.javaClass
                            ) {
                                return candidate as NestedScrollNode
                            }
                            // Delegates are searched depth-first: a single matching delegate
                            // becomes the next candidate directly, and when there are more, they
                            // and the first one go onto a stack created only when needed.
                            if ((candidate.kindSet and 0x40000) != 0 && candidate is DelegatingNode) {
                                var delegate = candidate.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x40000) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate)
                                                candidate = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) continue
                            }
                            candidate = stack.pop()
                        }
                    }
                    current = current.parent
                }
            }
            layout = layout.parent
            current = layout?.nodes?.tail
        }
        return null
    }
}
