package unnamed

/** The emoji metadata: its tree's root (`c`). */
class qd(@JvmField val c: ll0)
