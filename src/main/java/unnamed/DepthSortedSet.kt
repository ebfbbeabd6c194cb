package unnamed

import java.util.TreeSet

/** A set of layout nodes kept in depth order (deepest last), then by identity; `add` adds a node. */
class DepthSortedSet(kind: Byte) {
    @JvmField
    val set = TreeSet<LayoutTreeNode>(compareBy<LayoutTreeNode>({ it.depth }, { System.identityHashCode(it) }))

    fun add(node: LayoutTreeNode) {
        set.add(node)
    }
}
