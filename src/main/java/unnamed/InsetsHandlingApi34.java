package unnamed;

/** The window-insets handling for API level 34 and later. */
public final class InsetsHandlingApi34 {
    public static final InsetsHandling HANDLING = new InsetsHandling();
}
