package unnamed

/**
 * An immutable table of values keyed by thread id, sorted by key: `a` finds a key's index
 * (negative when absent), `b` returns a new table with one key added, `c` holds the values.
 */
class nk1(@JvmField val keys: LongArray, @JvmField val c: Array<Any?>) {
    fun a(key: Long): Int = java.util.Arrays.binarySearch(keys, key)

    fun b(key: Long, value: Any?): nk1 {
        val at = -(a(key) + 1)
        val newKeys = LongArray(keys.size + 1)
        val newValues = arrayOfNulls<Any?>(keys.size + 1)
        System.arraycopy(keys, 0, newKeys, 0, at)
        System.arraycopy(c, 0, newValues, 0, at)
        newKeys[at] = key
        newValues[at] = value
        System.arraycopy(keys, at, newKeys, at + 1, keys.size - at)
        System.arraycopy(c, at, newValues, at + 1, keys.size - at)
        return nk1(newKeys, newValues)
    }
}
