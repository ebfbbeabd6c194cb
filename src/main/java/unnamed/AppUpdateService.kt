package unnamed

/** The connection to the store's app-update service that the update manager talks through. */
open class AppUpdateService
