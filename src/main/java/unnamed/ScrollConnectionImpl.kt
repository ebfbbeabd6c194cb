package unnamed

/** The connection a nested scroll node is made with. */
typealias ScrollConnectionImpl = NestedScrollConnection
