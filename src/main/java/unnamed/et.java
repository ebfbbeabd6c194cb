package unnamed;

/** The window-insets handling for API level 34 and later. */
public final class et {
    public static final dt e = new dt();
}
