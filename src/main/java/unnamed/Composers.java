package unnamed;

/** The composer's "nothing remembered yet" value, as ComposerState.rememberedValue returns it. */
public final class Composers {
    private Composers() {
    }

    public static final EmptyMarker EMPTY = EmptyMarker.INSTANCE;
}
