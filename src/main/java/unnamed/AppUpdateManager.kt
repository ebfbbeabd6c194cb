package unnamed

import android.content.Context

/** The app-update manager: the service connection, its fallback and the application context. */
class AppUpdateManager(@JvmField val service: AppUpdateService, @JvmField val fallback: AppUpdateFallback, @JvmField val context: Context)
