package unnamed

/** The current thread's id. */
object lr {
    @JvmStatic
    fun r(): Long = Thread.currentThread().id
}
