package unnamed

import java.util.TreeSet

/** The sorted set behind [x4]: layout nodes ordered by depth, then by identity. */
class mc1 {
    private val set = TreeSet<sd0>(compareBy<sd0>({ it.depth }, { System.identityHashCode(it) }))

    fun add(node: sd0): Boolean = set.add(node)

    fun contains(node: sd0): Boolean = set.contains(node)

    fun isEmpty(): Boolean = set.isEmpty()
}
