package unnamed;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;

import kotlin.jvm.internal.Intrinsics;

/** Checks, and lookups for modifier nodes. */
public final class Checks {
    private Checks() {
    }

    /** Equality that allows nulls. */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** The local's value where the attached node sits in the composition. */
    public static <T> T currentValueOf(CompositionLocalConsumerModifierNode node, CompositionLocal<T> local) {
        return CompositionLocalConsumerModifierNodeKt.currentValueOf(node, local);
    }
}
