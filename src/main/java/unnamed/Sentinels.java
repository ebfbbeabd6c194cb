package unnamed;

/** The settings code's name for the composer's "nothing remembered yet" value. */
public final class Sentinels {
    private Sentinels() {
    }

    public static final Marker EMPTY = Composers.EMPTY;
}
