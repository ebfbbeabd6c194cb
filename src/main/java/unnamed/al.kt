package unnamed

/** Thrown when a component fails to initialize. */
class al(cause: Throwable) : RuntimeException(cause)
