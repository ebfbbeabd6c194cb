package unnamed

/**
 * An immutable table of values keyed by thread id, sorted by key: `find` finds a key's index
 * (negative when absent), `newWith` returns a new table with one key added, `values` holds the values.
 */
class ThreadMap(@JvmField val keys: LongArray, @JvmField val values: Array<Any?>) {
    fun find(key: Long): Int = java.util.Arrays.binarySearch(keys, key)

    fun newWith(key: Long, value: Any?): ThreadMap {
        val at = -(find(key) + 1)
        val newKeys = LongArray(keys.size + 1)
        val newValues = arrayOfNulls<Any?>(keys.size + 1)
        System.arraycopy(keys, 0, newKeys, 0, at)
        System.arraycopy(values, 0, newValues, 0, at)
        newKeys[at] = key
        newValues[at] = value
        System.arraycopy(keys, at, newKeys, at + 1, keys.size - at)
        System.arraycopy(values, at, newValues, at + 1, keys.size - at)
        return ThreadMap(newKeys, newValues)
    }
}

/** The empty thread table. */
val emptyThreadMap = ThreadMap(LongArray(0), arrayOfNulls(0))
