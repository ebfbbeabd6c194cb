/*
 * Registers providers on a SavedStateRegistry, which asks each for its bundle when its owner saves
 * state.
 */
package unnamed;

import androidx.savedstate.SavedStateRegistry;

/** A component's saved-state registry. */
public final class StateRegistry {
    public final SavedStateRegistry registry;

    public StateRegistry(SavedStateRegistry registry) {
        this.registry = registry;
    }

    /**
     * Registering a second provider under a key already in use throws IllegalArgumentException.
     */
    public void registerProvider(String key, SavedStateRegistry.SavedStateProvider provider) {
        registry.registerSavedStateProvider(key, provider);
    }
}
