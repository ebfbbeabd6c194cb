/*
 * Singleton MarkerBase subclass that adds no members; INSTANCE holds the shared instance.
 */
package unnamed;

public final class EmptyMarker extends MarkerBase {
    public static final EmptyMarker INSTANCE = new EmptyMarker();
}
