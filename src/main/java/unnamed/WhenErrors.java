package unnamed;

import kotlin.NoWhenBranchMatchedException;

/** The exception of a {@code when} that matched no branch. */
public final class WhenErrors {
    private WhenErrors() {
    }

    public static void noBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
