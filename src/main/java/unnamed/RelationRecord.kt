package unnamed

/** A relation of a person on the service: its type ([relation], Java: [type]), name and label. */
data class RelationRecord(
    val relation: String,
    @JvmField val name: String,
    @JvmField val label: String?,
) {
    @JvmField val type: String = relation
}
