package unnamed

/** Where the update manager answers from when the store's service can't be reached. */
open class AppUpdateFallback
