package unnamed;

/** The unit value under its short name. */
public final class en1 {
    public static final UnitValue a = UnitValue.INSTANCE;

    private en1() {
    }
}
