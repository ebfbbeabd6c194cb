package unnamed

/** A value shared between threads. */
class dd1(@Volatile @JvmField var value: Any?)
