package unnamed;

/** A column of an existing data row to fill: the field, the column, the new and the current value. */
public final class FieldCheck {
    public final ContactFieldType type;
    public final String column;
    public final String newValue;
    public final String currentValue;

    public FieldCheck(ContactFieldType type, String column, String newValue, String currentValue) {
        this.type = type;
        this.column = column;
        this.newValue = newValue;
        this.currentValue = currentValue;
    }
}
