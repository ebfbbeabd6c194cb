package unnamed;

/** A relation's type constant and, for a custom type, its label. */
public final class RelationType {
    public final Integer type;
    public final String label;

    public RelationType(int type, String label) {
        this.type = type;
        this.label = label;
    }
}
