package unnamed

/** Equality that treats two nulls as equal. */
object cb0 {
    @JvmStatic
    fun h(a: Any?, b: Any?): Boolean = a == b
}
