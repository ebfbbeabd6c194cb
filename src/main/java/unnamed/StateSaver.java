package unnamed;

import androidx.savedstate.SavedStateRegistry;

/** Supplies a bundle to each save of a saved-state registry. */
public interface StateSaver extends SavedStateRegistry.SavedStateProvider {
}
