package unnamed

/** A source that hands its value to the containers built on it. */
open class ValueSource(@JvmField val value: Any?)
