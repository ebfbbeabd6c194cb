package unnamed

/** Supplies a value on demand (a provider in the update-service wiring). */
interface Provider {
    fun get(): Any
}
