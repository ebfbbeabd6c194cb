package unnamed

/** Holds the empty thread table. */
object hm1 {
    @JvmField
    val s = nk1(LongArray(0), arrayOfNulls(0))
}
