package unnamed

import org.json.JSONArray
import org.json.JSONObject

/**
 * A person on the service matched to phone contacts: their lookup keys, the person, why they
 * matched, when they changed (also the sync cursor), their card and their relations.
 */
data class LocalContact(
    val localId: String?,
    val localIds: List<String>,
    val personId: Long,
    val reasons: List<String>,
    val updatedAt: String?,
    @JvmField val card: WbCard,
    @JvmField val relations: List<RelationRecord>,
    /** The service's change stamp of this update (only while syncing; not saved). */
    val syncCursor: String? = null,
) {
    val id: Long get() = personId
}

/** Reads a person update in the shape the service sends and [WriteBackStore.save] writes. */
fun parseLocalContact(o: JSONObject): LocalContact {
    val card = o.optJSONObject("card") ?: JSONObject()
    fun strings(array: JSONArray?) = (0 until (array?.length() ?: 0)).mapNotNull { array!!.optString(it).ifEmpty { null } }
    fun flag(name: String) = if (card.has(name)) card.optBoolean(name) else null
    return LocalContact(
        localId = o.userStr("local_id"),
        localIds = strings(o.optJSONArray("local_ids")),
        personId = o.getLong("person_id"),
        reasons = strings(o.optJSONArray("reasons")),
        updatedAt = o.userStr("updated_at"),
        card = WbCard(card.userStr("full_name"), card.userStr("title"), card.userStr("company"), card.userStr("city"),
            card.userStr("country"), card.userStr("linkedin_url"), card.userStr("photo_url"),
            strings(card.optJSONArray("emails")), flag("face_checked"), flag("photo_rejected")),
        relations = WriteBackStore.jsonObjects(o.optJSONArray("relations")).map {
            RelationRecord(it.getString("relation"), it.getString("name"), it.userStr("label"))
        },
        syncCursor = o.userStr("cursor"),
    )
}
