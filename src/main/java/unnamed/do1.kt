package unnamed

/** Holds the module ([fy]) that provides the application context. */
class do1(@JvmField val b: Any?)
