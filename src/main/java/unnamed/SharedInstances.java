package unnamed;

/** Shared instances. */
public final class SharedInstances {
    /** The window-insets handling below API level 34. */
    public static final InsetsHandling INSETS_HANDLING_BEFORE_API_34 = new InsetsHandling();

    /** The outlined text field parts. */
    public static final OutlinedFieldDefaults OUTLINED_FIELD_DEFAULTS = new OutlinedFieldDefaults();
}
