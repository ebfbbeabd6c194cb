package unnamed

/** A mutable cell shared between a lambda and the code that made it. */
class ValueRef(@JvmField var element: Any?)
