package unnamed

/** Keeps listeners while they are registered. */
class Registry {
    private val listeners = ArrayList<Listener>()

    fun listeners(): MutableList<Listener> = listeners
}
