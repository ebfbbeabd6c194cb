package unnamed

/** A map from names to listener lists: `get` reads a list, `set` stores one. */
class ListenerRegistry {
    private val map = HashMap<String, MutableList<Any?>>()

    fun get(key: String): MutableList<Any?>? = map[key]

    fun set(key: String, value: MutableList<Any?>?) {
        if (value == null) map.remove(key) else map[key] = value
    }
}
