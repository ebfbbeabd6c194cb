/*
 * Keeps the write-back state in memory and persists it as one JSON document. The constructor reads
 * the file once; a missing or unreadable file leaves the defaults, and pending items or batches
 * that fail to parse are dropped one by one. sync, commitWritten and refreshSuspend each hold the
 * shared mutex while their task runs on the IO dispatcher with this store, so those three never
 * overlap. save writes every persisted field back through a temp file. matchCards reads contacts
 * through the resolver to turn a matched contact into pending items.
 */
package unnamed

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * Local persistence for the write-back feature. One file,
 * `writeback.json`, holds the sync cursor, the account the cursor
 * belongs to, the last check time and error, the pending changes and
 * the undo batches.
 */
class WriteBackStore(val app: Application) {
    val storeFile = app.filesDir.resolve("writeback.json")
    val mutex = Mutex()

    /**
     * Null means no cursor. It is saved as an empty string and read back as null, so an empty
     * cursor and no cursor end up the same.
     */
    var cursor: String? = null
    /**
     * Changed only by setAccount, which also drops the cursor and the pending items tied to the
     * previous account.
     */
    var account = ""
        private set
    var lastCheck = 0L
    var lastError: String? = null
    /**
     * Neither written by save nor read in init, so every new store starts at NONE.
     */
    var status = TrackerStatus.NONE
    var pending: List<PendingItem>
    var batches: List<UndoBatch>

    init {
        // Any failure, such as a missing file or malformed JSON, gives null and leaves every field
        // at its default.
        val o = runCatching { JSONObject(storeFile.readText()) }.getOrNull()
        pending = emptyList()
        batches = emptyList()
        if (o != null) {
            // optString returns an empty string for a missing key, so an absent or empty cursor
            // becomes null.
            cursor = o.optString("cursor").ifEmpty { null }
            account = o.optString("account")
            lastCheck = o.optLong("lastCheck")
            lastError = o.optString("lastError").ifEmpty { null }
            // Each entry is parsed on its own. One that lacks a required key or names an unknown
            // Field throws and is skipped, and the others are kept.
            pending = jsonObjects(o.optJSONArray("pending")).mapNotNull {
                runCatching { parsePending(it) }.getOrNull()
            }
            batches = jsonObjects(o.optJSONArray("batches")).mapNotNull {
                runCatching { parseBatch(it) }.getOrNull()
            }
        }
    }

    /**
     * Runs ContactSyncer under the mutex on the IO dispatcher and returns its Int.
     */
    suspend fun sync(cb: UnitCallback): Int = mutex.withLock {
        withContext(Dispatchers.IO, ContactSyncer(this, cb))
    }

    suspend fun commitWritten(written: Set<String>, cb: UnitCallback): Int = mutex.withLock {
        withContext(Dispatchers.IO, FaceDetectionWorker(this, written, cb))
    }

    /**
     * Returns a new data source on every call. matchCards asks for one for each lookup key.
     */
    fun newResolver() = ContactsDataSource(app.contentResolver)

    /**
     * Builds a pending item for every distinct, non-blank lookup key of
     * [matchedMoment] whose contact yields changes, in sorted key order.
     */
    fun matchCards(
        matchedMoment: LocalContact,
    ): ArrayList<PendingItem> {
        // Adds localId after localIds, then drops blank and repeated keys. For example, localIds
        // ["b","a",""] with localId "a" gives ["b","a"], which is then visited as "a", "b".
        val all = (matchedMoment.localIds + listOfNotNull(matchedMoment.localId))
            .filterNot { it.isBlank() }.distinct()
        val cards = ArrayList<PendingItem>()
        all.sorted().forEach { lookup ->
            val card = newResolver().getContactByLookupKey(lookup) ?: return@forEach
            val contacts = ContactParser.collectFields(card.dataRows, matchedMoment) as List<ChangeRecord>
            if (contacts.isEmpty()) return@forEach
            cards += PendingItem(
                lookupKey = lookup,
                personId = matchedMoment.personId,
                personName = card.displayName.ifEmpty { matchedMoment.card.fullName ?: "Contact" },
                changes = contacts,
                item = matchedMoment,
            )
        }
        return cards
    }

    fun setAccount(name: String) {
        // Setting the same name does nothing, so pending is kept and nothing is saved.
        if (name == account) return
        account = name
        // The cursor and pending belong to the old account. Batches, lastCheck and lastError are
        // kept.
        cursor = null
        pending = emptyList()
        save()
    }

    companion object {
        /**
         * Field.valueOf throws for an unknown name and getString throws for a missing field or
         * after. In init that discards the whole enclosing entry. A missing kind becomes an empty
         * string.
         */
        fun parseChanges(arr: JSONArray?): ArrayList<ChangeRecord> = jsonObjects(arr)
            .mapTo(ArrayList()) { ChangeRecord(Field.valueOf(it.getString("field")), it.getString("after"), it.optString("kind")) }

        fun changesToJson(changes: List<ChangeRecord>) = JSONArray(changes.map {
            JSONObject()
                .put("field", it.field.name)
                .put("after", it.after)
                .put("kind", it.kind)
        })

        /** The objects of [array], skipping entries that are not objects; empty for null. */
        fun jsonObjects(array: JSONArray?): List<JSONObject> {
            if (array == null) return emptyList()
            // optJSONObject gives null for entries that are not objects, and mapNotNull drops
            // them.
            return (0 until array.length()).mapNotNull { array.optJSONObject(it) }
        }

        fun parsePending(o: JSONObject) = PendingItem(
            lookupKey = o.getString("lookup"),
            personId = o.getLong("personId"),
            personName = o.getString("name"),
            changes = parseChanges(o.optJSONArray("changes")),
            item = parseLocalContact(o.getJSONObject("item")),
        )

        /**
         * One bad card or written field throws and discards the whole batch. A missing or zero
         * undoneAt becomes null, which matches save storing 0 for null.
         */
        fun parseBatch(o: JSONObject): UndoBatch {
            return UndoBatch(
                id = o.getString("id"),
                at = o.getLong("at"),
                cards = jsonObjects(o.optJSONArray("cards")).map {
                    BatchCard(
                        lookupKey = it.getString("lookup"),
                        personId = it.getLong("personId"),
                        personName = it.getString("name"),
                        changes = parseChanges(it.optJSONArray("changes")),
                        written = jsonObjects(it.optJSONArray("written")).map { x ->
                            WrittenField(
                                field = Field.valueOf(x.getString("field")),
                                dataId = x.getLong("dataId"),
                                column = x.optString("column").ifEmpty { null },
                                after = x.getString("value"),
                                check = x.getString("check"),
                            )
                        },
                    )
                },
                undoneAt = o.optLong("undoneAt").takeIf { it > 0 },
            )
        }
    }

    /**
     * Writes the state to a sibling temp file, then renames it over
     * the store file.
     */
    fun save() {
        // Rebuilds the entire document on each call, so every caller must have updated the fields
        // before calling.
        val text = JSONObject()
            .put("cursor", cursor ?: "")
            .put("account", account)
            .put("lastCheck", lastCheck)
            .put("lastError", lastError ?: "")
            .put("pending", JSONArray(pending.map {
                JSONObject()
                    .put("lookup", it.lookupKey)
                    .put("personId", it.personId)
                    .put("name", it.personName)
                    .put("changes", changesToJson(it.changes))
                    .put("item", it.item.let { item ->
                        val card = JSONObject()
                        // Null card fields are left out rather than written, and emails are always
                        // written. Reading this item back is done by parseLocalContact.
                        item.card.fullName?.let { v -> card.put("full_name", v) }
                        item.card.title?.let { v -> card.put("title", v) }
                        item.card.company?.let { v -> card.put("company", v) }
                        item.card.city?.let { v -> card.put("city", v) }
                        item.card.country?.let { v -> card.put("country", v) }
                        item.card.linkedinUrl?.let { v -> card.put("linkedin_url", v) }
                        item.card.photoUrl?.let { v -> card.put("photo_url", v) }
                        card.put("emails", JSONArray(item.card.emails))
                        item.card.photoRejected?.let { v -> card.put("photo_rejected", v) }
                        item.card.faceChecked?.let { v -> card.put("face_checked", v) }
                        JSONObject()
                            .put("local_id", item.localId ?: "")
                            .put("local_ids", JSONArray(item.localIds))
                            .put("person_id", item.personId)
                            .put("reasons", JSONArray(item.reasons))
                            .put("updated_at", item.updatedAt ?: "")
                            .put("card", card)
                            .put("relations", JSONArray(item.relations.map { rel ->
                                val json = JSONObject()
                                    .put("relation", rel.relation)
                                    .put("name", rel.name)
                                rel.label?.let { label -> json.put("label", label) }
                                json
                            }))
                    })
            }))
            .put("batches", JSONArray(batches.map {
                JSONObject()
                    .put("id", it.id)
                    .put("at", it.at)
                    .put("undoneAt", it.undoneAt ?: 0L)
                    .put("cards", JSONArray(it.cards.map { card ->
                        JSONObject()
                            .put("lookup", card.lookupKey)
                            .put("personId", card.personId)
                            .put("name", card.personName)
                            .put("changes", changesToJson(card.changes))
                            .put("written", JSONArray(card.written.map { w ->
                                JSONObject()
                                    .put("field", w.field.name)
                                    .put("dataId", w.dataId)
                                    .put("column", w.column ?: "")
                                    .put("value", w.after)
                                    .put("check", w.check)
                            }))
                    }))
            }))
        // The temp file sits next to the store file. A failed write throws before the rename, so
        // the previous store file stays in place.
        val tmp = File(storeFile.path + ".tmp")
        tmp.writeText(text.toString())
        tmp.renameTo(storeFile)
    }

    /**
     * Runs StoreTask with argument 2 under the mutex on the IO dispatcher and returns its Int.
     */
    suspend fun refreshSuspend(): Int = mutex.withLock {
        withContext(Dispatchers.IO, StoreTask(this, 2))
    }
}
