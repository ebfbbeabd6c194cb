package unnamed

/**
 * A detail to add to a phone contact: its kind, the value and a label (a relation's type, else "").
 * The write-back store calls it ChangeRecord, with field, after and kind.
 */
data class ContactField(
    @JvmField val type: ContactFieldType,
    @JvmField val value: String,
    @JvmField val label: String,
) {
    val field: ContactFieldType get() = type
    val after: String get() = value
    val kind: String get() = label
}

/** The write-back store's name for [ContactField]. */
typealias ChangeRecord = ContactField
