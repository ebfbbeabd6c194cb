package unnamed;

/**
 * What one operation of a write batch writes: the field, the column of an updated row (null for
 * an inserted row), the value and the updated row's id.
 */
public final class PendingDataRef {
    public final ContactFieldType type;
    public final String column;
    public final String value;
    public final Long dataId;

    public PendingDataRef(ContactFieldType type, String column, String value, Long dataId) {
        this.type = type;
        this.column = column;
        this.value = value;
        this.dataId = dataId;
    }
}
