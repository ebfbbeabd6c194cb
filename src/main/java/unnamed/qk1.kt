package unnamed

/** The id of the thread that first loaded this class (the main thread in the app). */
object qk1 {
    @JvmField
    val a: Long = Thread.currentThread().id
}
