package unnamed

import org.json.JSONObject

/** The signed-in user, their counts and the names of their circles, as the Home screen shows them. */
data class ProfileData(
    @JvmField val user: UserInfo,
    @JvmField val stats: StatsInfo?,
    @JvmField val circles: List<String>,
) {
    companion object {
        /** Reads a profile from the service's JSON, as [ContactsPage.PARSER] reads a page. */
        @JvmField
        val PARSER: (JSONObject?) -> ProfileData = TaggedHelper::parseProfile
    }
}

/** The account as the session keeps it. */
typealias AccountInfo = ProfileData

/** Counts of the user's network; each is null when the service leaves it out. */
data class StatsInfo(
    @JvmField val contacts: Int?,
    @JvmField val onPhone: Int?,
    @JvmField val rated: Int?,
    @JvmField val orgs: Int?,
    @JvmField val countries: Int?,
)
