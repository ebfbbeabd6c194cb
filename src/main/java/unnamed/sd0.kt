package unnamed

/** A layout node as the node sets see it: its depth and the lookahead root it belongs to (`l`). */
open class sd0(@JvmField val depth: Int = 0) {
    @JvmField
    var l: sd0? = null
}
