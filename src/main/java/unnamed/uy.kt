package unnamed

/** The empty query map. */
object uy {
    @JvmField
    val e: Map<String, String> = emptyMap()
}
