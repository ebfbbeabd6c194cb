package unnamed

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/** The app's settings ([prefs]) and credentials ([securePrefs]), and the web service's address. */
class SessionStore(application: Application) {
    @JvmField
    val prefs: SharedPreferences = application.getSharedPreferences("settings", Context.MODE_PRIVATE)

    @JvmField
    val securePrefs = SecurePrefs(application)

    /** The web service's address: the "serverUrl" setting, else the production service. */
    fun baseUrl(): String = prefs.getString("serverUrl", null) ?: "https://service.example"

    fun setTokenId(id: Long?) = putLong("tokenId", id)

    fun setUserId(id: Long?) = putLong("userId", id)

    fun setSessionCookie(value: String?) = securePrefs.putString("sessionCookie", value)

    private fun putLong(key: String, value: Long?) {
        prefs.edit().apply { if (value == null) remove(key) else putLong(key, value) }.apply()
    }
}
