package unnamed;

/** Holds the window-insets handling chosen for the running release. */
public interface InsetsHandlingHolder {
}
