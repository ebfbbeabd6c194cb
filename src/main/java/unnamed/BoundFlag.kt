package unnamed

/** Set when an animation run hit its value's bounds. */
class BoundFlag {
    @JvmField
    var reached = false
}
