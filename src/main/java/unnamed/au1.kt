package unnamed

import android.content.Context

/** The app-update manager: the service connection, its fallback and the application context. */
class au1(@JvmField val service: lu1, @JvmField val fallback: vt1, @JvmField val context: Context)
