package unnamed

/** A listener kept in the lists of a [ListenerRegistry]. */
fun interface RegistryListener {
    fun onValue(value: Any?)
}
