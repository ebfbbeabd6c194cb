package unnamed

/** A source that hands its value (`e`) to the containers built on it. */
open class rm1(@JvmField val e: Any?)
