package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Remembered composable lambdas (and, inherited, the app's button contents). */
public class ComposableBlocks extends ComposableContents {
    /** rememberComposableLambda: the lambda keeps its identity across recompositions while block is swapped in. */
    public static ComposableBlock remember(int key, Object block, ComposerState composer) {
        return new ComposableBlock((byte) 0, 0, ComposableLambdaKt.rememberComposableLambda(key, true, block, composer.composer, 0), null);
    }
}
