package unnamed

/** Minimal layout node: its parent and its chain of modifier nodes, attached and detached together. */
class LayoutNode(@JvmField val parent: LayoutNode?) {
    @JvmField
    val nodes = CoordinatorChain()

    /** Inserts node just before the chain's tail and updates the aggregate kinds up to the head. */
    fun add(node: ModifierNode) {
        val tail = nodes.tail
        node.parent = tail.parent
        node.child = tail
        tail.parent?.child = node
        tail.parent = node
        if (nodes.head === tail) nodes.head = node
        node.layoutNode = this
        var current: ModifierNode? = node
        while (current != null) {
            current.aggregateChildKindSet = current.kindSet or (current.child?.aggregateChildKindSet ?: 0)
            current = current.parent
        }
    }

    fun attach() {
        var current: ModifierNode? = nodes.head
        while (current != null) {
            current.attach()
            current = current.child
        }
    }

    fun detach() {
        var current: ModifierNode? = nodes.head
        while (current != null) {
            current.detach()
            current = current.child
        }
    }
}
