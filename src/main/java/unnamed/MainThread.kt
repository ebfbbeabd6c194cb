package unnamed

/** The id of the thread that first loaded this class (the main thread in the app). */
object MainThread {
    @JvmField
    val id: Long = Thread.currentThread().id
}
