package unnamed

/** Touching `marker` makes sure the class-level setup has run before a registry is built. */
object RegistrySetup {
    @JvmField
    val marker: Any = Any()
}
