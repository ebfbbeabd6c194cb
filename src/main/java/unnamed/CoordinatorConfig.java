package unnamed;

/** What all coordinators share (NodeCoordinator's companion): the hit-test sources. */
public final class CoordinatorConfig {
    /** The source that hit-tests semantics nodes. */
    public final RenderHook semanticsSource = new TaggedHelper((byte) 0);
}
