package unnamed

/** String helpers. */
object v2 {
    /** Joins three strings. */
    @JvmStatic
    fun k(a: String, b: String, c: String): String = a + b + c
}
