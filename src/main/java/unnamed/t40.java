package unnamed;

import androidx.compose.runtime.RememberObserver;

/** Holds a remember observer while it is in the composition. */
public final class t40 {
    public final RememberObserver wrapped;

    public t40(RememberObserver wrapped) {
        this.wrapped = wrapped;
    }
}
