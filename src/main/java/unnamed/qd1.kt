package unnamed

/** A plain lock object. */
class qd1(kind: Byte)
