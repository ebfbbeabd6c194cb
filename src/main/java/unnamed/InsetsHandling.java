package unnamed;

/** A window-insets handling for a range of platform releases. */
public final class InsetsHandling {
}
