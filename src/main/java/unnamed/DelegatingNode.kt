package unnamed

/** A node that hands its work to delegate nodes, kept as a list linked through child. */
open class DelegatingNode : ModifierNode() {
    @JvmField
    var delegate: ModifierNode? = null

    /** Adds node to the delegates; its kinds become kinds of this node too. */
    fun <T : ModifierNode> delegate(node: T): T {
        node.child = delegate
        delegate = node
        kindSet = kindSet or node.kindSet
        aggregateChildKindSet = aggregateChildKindSet or node.kindSet
        return node
    }
}
