package unnamed;

/** The update-service stub's class, read before a binder is turned into the service interface. */
public final class yt1 {
    public static int a;
}
