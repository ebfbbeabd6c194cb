package unnamed

/**
 * A person on the service matched to phone contacts: their lookup keys, the person, why they
 * matched, when they changed (also the sync cursor), their card and their relations.
 */
data class LocalContact(
    val localId: String?,
    val localIds: List<String>,
    val personId: Long,
    val reasons: List<String>,
    val updatedAt: String?,
    @JvmField val card: WbCard,
    @JvmField val relations: List<RelationRecord>,
) {
    val id: Long get() = personId
    val syncCursor: String? get() = updatedAt
}
