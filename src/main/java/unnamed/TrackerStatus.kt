package unnamed

/** The state of the write-back tracking: NONE when no account is tracked. */
enum class TrackerStatus { NONE }
