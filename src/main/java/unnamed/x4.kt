package unnamed

/** A set of layout nodes kept in depth order (deepest last); `c` adds a node. */
class x4(kind: Byte) {
    @JvmField
    val f = mc1()

    fun c(node: sd0) {
        f.add(node)
    }
}
