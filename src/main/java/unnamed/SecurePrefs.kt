package unnamed

import android.content.Context

/** The stored credentials, kept apart from the other settings in a private preferences file. */
class SecurePrefs(context: Context) {
    private val prefs = context.getSharedPreferences("secure", Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }
}

/** The credential store under the name the token sign-in uses. */
typealias PreferenceStore = SecurePrefs
