package unnamed

/** The emoji metadata: its tree's root (`rootNode`). */
class MetadataRepo(@JvmField val rootNode: MetadataNode)
