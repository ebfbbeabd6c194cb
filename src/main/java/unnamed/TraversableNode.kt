package unnamed

/** A node found by its traverse key when walking the node tree. */
interface TraversableNode {
    val node: ModifierNode
    val traverseKey: Any
}
