package unnamed

/** A growable array used as a stack while walking delegate nodes. */
class MutableVector<T>(private var content: Array<T?>) {
    var size: Int = 0
        private set

    fun add(element: T): Boolean {
        if (size == content.size) content = content.copyOf(size * 2 + 1)
        content[size++] = element
        return true
    }

    internal fun removeLast(): T {
        val element = content[--size]
        content[size] = null
        @Suppress("UNCHECKED_CAST")
        return element as T
    }
}

/** The last element, removed, or null for a missing or empty vector. */
fun <T> MutableVector<T>?.pop(): T? = if (this == null || size == 0) null else removeLast()
