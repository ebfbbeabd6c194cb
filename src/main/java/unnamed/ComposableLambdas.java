package unnamed;

/** The card code's name for remembering a composable lambda. */
public final class ComposableLambdas extends ComposableBlocks {
    public static ComposableBlock wrap(int key, Object block, UiComposer composer) {
        return remember(key, block, composer);
    }
}
