package unnamed

/** A newer version of the app that the service offers. */
data class UpdateInfo(@JvmField val versionName: String)
