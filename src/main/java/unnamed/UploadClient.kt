package unnamed

import android.content.Context
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/** How many contacts an upload sent, of how many the phone has. */
class UploadResult(@JvmField val uploaded: Int, @JvmField val total: Int)

/** Shows an upload's progress in the view model's upload summary while it runs. */
class UploadProgress(val vm: SessionViewModel) {
    fun update(done: Int, total: Int) {
        vm.uploadSummary.value = "$done/$total"
    }
}

/**
 * Uploads the phone's contacts that are new or changed since the last upload, as recorded in this
 * upload state's [ServiceContainer.stateFile] (lookup key -> fingerprint of what was sent), in
 * batches through [api]. The state is saved after each batch.
 */
suspend fun ServiceContainer.uploadCells(progress: UploadProgress, api: ServiceContainer): UploadResult {
    val phone = ContactsDataSource((context as Context).contentResolver).loadAllContacts(DigitsPhoneNormalizer(null))
        .map { it as ContactRecord }
    val sent = runCatching { JSONObject((stateFile as File).readText()) }.getOrDefault(JSONObject())
    val state = sent.keys().asSequence().associateWithTo(LinkedHashMap<String, Any?>()) { sent.getString(it) }
    val changed = phone.map { it to uploadJson(it) }.filter { (record, json) -> state[record.lookupKey] != fingerprint(json) }
    var done = 0
    for (batch in changed.chunked(UPLOAD_BATCH)) {
        progress.update(done, changed.size)
        api.request("POST", "/api/contacts/upload", emptyMap<String, String>(), JSONObject().put("contacts", JSONArray(batch.map { it.second })), true)
        batch.forEach { (record, json) -> state[record.lookupKey] = fingerprint(json) }
        saveJson(state)
        done += batch.size
    }
    return UploadResult(done, phone.size)
}

private const val UPLOAD_BATCH = 200

private fun fingerprint(json: JSONObject): String = BytesCodec.fingerprint(json.toString().toByteArray())

private fun uploadJson(c: ContactRecord): JSONObject = JSONObject()
    .put("local_id", c.lookupKey).put("name", c.displayName).put("phones", JSONArray(c.phones)).put("emails", JSONArray(c.emails))
    .put("company", c.company).put("title", c.title).put("linkedin_url", c.linkedinUrl).put("facebook_url", c.facebookUrl)
    .put("instagram_url", c.instagramUrl).put("twitter_url", c.twitterUrl).put("city", c.city).put("country", c.country)
    .put("addresses", JSONArray(c.addresses.map {
        JSONObject().put("type", it.type).put("street", it.street).put("city", it.city).put("region", it.region)
            .put("postcode", it.postcode).put("country", it.country)
    }))
    .put("photo_hash", c.photoHash)
