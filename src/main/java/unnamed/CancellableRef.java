package unnamed;

/** Something that can be cancelled. */
public interface CancellableRef {
    void cancel();
}
