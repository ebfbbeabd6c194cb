package unnamed

/** A phone contact found by lookup key: id, key, name and the summary of its data ([dataRows]). */
data class ContactDetails(
    @JvmField val id: Long,
    @JvmField val lookupKey: String,
    @JvmField val displayName: String,
    @JvmField val summary: ContactSummary,
) {
    val dataRows: ContactSummary get() = summary
}
