package unnamed

/** Thrown by a `when` over an enum that met a value none of its branches covers. */
object hj1 {
    @JvmStatic
    fun a(): Nothing = throw NoWhenBranchMatchedException()
}
