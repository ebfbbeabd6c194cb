package unnamed;

/** States of a recomposer that is shutting down. */
public enum RunState {
    ShutDown,
    ShuttingDown
}
