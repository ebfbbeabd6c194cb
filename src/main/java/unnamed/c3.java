package unnamed;

/** Shared instances: I is the window-insets handling below API level 34. */
public final class c3 {
    public static final dt I = new dt();

    /** The outlined text field parts. */
    public static final OutlinedFieldDefaults Z = new OutlinedFieldDefaults();
}
