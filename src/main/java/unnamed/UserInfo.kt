package unnamed

import org.json.JSONObject

/** The signed-in user as the service describes them. */
data class UserInfo(
    @JvmField val id: Long,
    @JvmField val fullName: String?,
    @JvmField val company: String?,
    @JvmField val title: String?,
    @JvmField val email: String?,
)

/** A string field of a user object, or null when it is missing, null or empty. */
fun JSONObject.userStr(name: String): String? = BytesCodec.optStringOrNull(this, name)
