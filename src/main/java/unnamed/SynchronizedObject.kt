package unnamed

/** A plain lock object. */
class SynchronizedObject
