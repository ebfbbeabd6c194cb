package unnamed;

/** The unit value under the name the Kotlin tasks use. */
public final class UnitObject {
    public static final UnitValue instance = UnitValue.INSTANCE;

    private UnitObject() {
    }
}
