package unnamed

import android.content.Context

/** Hands out the application context to the update-service wiring. */
class fy(@JvmField val a: Context)
