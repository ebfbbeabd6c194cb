package unnamed

/** A listener kept in the lists of a [tn0]. */
fun interface i30 {
    fun a(value: Any?)
}
