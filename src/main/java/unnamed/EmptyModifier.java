package unnamed;

/** The settings code's name for the empty Modifier. */
public final class EmptyModifier extends BaseModifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    private EmptyModifier() {
    }
}
