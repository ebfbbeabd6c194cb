package unnamed

/**
 * Walks the emoji tree one code point at a time. `state` is 1 (no match) or 2 (matching),
 * `currentNode` the node reached, `flushNode` the node of the last match, `lastCodepoint` the last
 * code point, `currentDepth` the number of code points matched.
 */
class ProcessorSm(private val root: MetadataNode) {
    @JvmField
    var state = 1

    @JvmField
    var currentNode: MetadataNode = root

    @JvmField
    var flushNode: MetadataNode = root

    @JvmField
    var lastCodepoint = 0

    @JvmField
    var currentDepth = 0

    /** Back to the root, no match. */
    fun reset(): Int {
        state = 1
        currentNode = root
        currentDepth = 0
        return 1
    }

    /** Whether a single code point shows as emoji: by default, or when followed by U+FE0F. */
    fun shouldUseEmojiPresentationStyleForSingleCodepoint(): Boolean = currentNode.data?.isDefaultEmoji == true || lastCodepoint == 0xFE0F
}
