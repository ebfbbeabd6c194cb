package unnamed

/** No query parameters. */
object QueryParams {
    @JvmField
    val EMPTY: Map<String, String> = emptyMap()
}
