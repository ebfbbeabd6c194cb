package unnamed

/** A value shared between threads. */
class VolatileRef(@Volatile @JvmField var value: Any?)
