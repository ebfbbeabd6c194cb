package unnamed

/** Changes waiting to be written into one phone contact (by its lookup key) for a person. */
data class PendingItem(
    val lookupKey: String,
    val personId: Long,
    val personName: String,
    val changes: List<ChangeRecord>,
    val item: LocalContact,
) {
    val id: String get() = lookupKey
    val updatedAt: String? get() = item.updatedAt
}

/** One apply of pending changes: what was written to each contact, for undo. */
data class UndoBatch(
    @JvmField val id: String,
    @JvmField val at: Long,
    @JvmField val cards: List<BatchCard>,
    @JvmField val undoneAt: Long?,
)

/** What one apply wrote into one phone contact. */
data class BatchCard(
    @JvmField val lookupKey: String,
    @JvmField val personId: Long,
    @JvmField val personName: String,
    @JvmField val changes: List<ChangeRecord>,
    @JvmField val written: List<WrittenField>,
)

/** The web-service client the write-back store requests through. */
typealias UnitCallback = ServiceContainer

/** The session's write-back tracking is the write-back store. */
typealias SessionTracker = WriteBackStore
