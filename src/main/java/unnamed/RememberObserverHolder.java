package unnamed;

import androidx.compose.runtime.RememberObserver;

/** Holds a remember observer while it is in the composition. */
public final class RememberObserverHolder {
    public final RememberObserver wrapped;

    public RememberObserverHolder(RememberObserver wrapped) {
        this.wrapped = wrapped;
    }
}
