package unnamed

/** Throws IllegalStateException with message. */
fun throwIllegalStateException(message: String): Nothing = throw IllegalStateException(message)

/**
 * Calls block on each ancestor with the same traverse key and class as this node, nearest first,
 * until block returns false.
 */
fun <T : TraversableNode> T.traverseAncestors(block: (T) -> Boolean) {
    if (!node.isAttached) throwIllegalStateException("visitAncestors called on an unattached node")
    var current = node.parent
    var layout: LayoutNode? = node.requireLayoutNode()
    while (layout != null) {
        while (current != null) {
            if (current is TraversableNode && current.traverseKey == traverseKey && current.javaClass == javaClass) {
                @Suppress("UNCHECKED_CAST")
                if (!block(current as T)) return
            }
            current = current.parent
        }
        layout = layout.parent
        current = layout?.nodes?.tail
    }
}
