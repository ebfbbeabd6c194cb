package unnamed

/**
 * A data row written to a phone contact: the field, the row, the column filled in an existing row
 * (null for an inserted row), the value written ([after], Java: [value]) and the value the row must
 * still hold for undo to remove it ([check], Java: [expectedValue]; a photo's fingerprint).
 */
data class WrittenField(
    val field: ContactFieldType,
    @JvmField val dataId: Long,
    @JvmField val column: String?,
    val after: String,
    val check: String,
) {
    @JvmField val value: String = after
    @JvmField val expectedValue: String = check
}
