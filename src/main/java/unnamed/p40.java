package unnamed;

import androidx.compose.runtime.Composer;

/** The Composer under its short names: N = shouldExecute, Q = skipToGroupEnd. */
public final class p40 extends ComposerState {
    public p40(Composer composer) {
        super(composer);
    }

    public boolean N(int force, boolean changed) {
        return shouldExecute(force, changed);
    }

    public void Q() {
        skipToGroupEnd();
    }
}
