package unnamed;

/** The profile installer's profile versions. */
public final class ProfileVersion {
    private ProfileVersion() {
    }

    /** Profile version 015 (Android 12 and later). */
    public static final byte[] V015_S = {'0', '1', '5', 0};

    /** Profile version 010 (Android 9 to 11). */
    public static final byte[] V010_P = {'0', '1', '0', 0};

    /** Profile version 009 (Android 8.1). */
    public static final byte[] V009_O_MR1 = {'0', '0', '9', 0};

    /** Profile version 005 (Android 8.0). */
    public static final byte[] V005_O = {'0', '0', '5', 0};
}
