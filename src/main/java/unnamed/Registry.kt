package unnamed

import java.util.EventListener

/** Keeps listeners while they are registered. */
class Registry {
    private val listeners = ArrayList<EventListener>()

    fun listeners(): MutableList<EventListener> = listeners
}
