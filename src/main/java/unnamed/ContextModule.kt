package unnamed

import android.content.Context

/** Hands out the application context to the update-service wiring. */
class ContextModule(@JvmField val context: Context)
