package unnamed

/** A map from names to listener lists: `j` reads a list, `l` stores one. */
class tn0 {
    private val map = HashMap<String, MutableList<Any?>>()

    fun j(key: String): MutableList<Any?>? = map[key]

    fun l(key: String, value: MutableList<Any?>?) {
        if (value == null) map.remove(key) else map[key] = value
    }
}
