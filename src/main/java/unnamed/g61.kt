package unnamed

/** Touching `a` makes sure the class-level setup has run before a registry is built. */
object g61 {
    @JvmField
    val a: Any = Any()
}
