package unnamed

import com.peassolutions.enoniva.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray
import org.json.JSONObject

class ContactSyncer(
    private val store: WriteBackStore,
    private val services: ServiceContainer
) : suspend (CoroutineScope) -> Int {

    override suspend fun invoke(scope: CoroutineScope): Int = sync()

    suspend fun sync(): Int {
        try {
            var cursor: String? = store.cursor
            var nextCursor: String? = null
            val changes = mutableMapOf<Long, LocalContact>()

            // Caps one sync at 50 pages of up to 1000 items.
            for (page in 0 until 50) {
                val data = fetchPage(cursor)
                // Only the first page's "now" is kept, and it becomes the stored cursor after
                // success, unless the cap cuts the sync short.
                if (nextCursor == null) nextCursor = data.optString("now").takeIf { it.isNotEmpty() }
                val array = data.optJSONArray("items") ?: JSONArray()
                var pageCursor: String? = null
                for (index in 0 until array.length()) {
                    val json = array.optJSONObject(index) ?: continue
                    val contact = parseLocalContact(json)
                    // A contact seen on several pages keeps its latest version.
                    changes[contact.id] = contact
                    pageCursor = contact.syncCursor
                }
                // Also stops on an empty page or an unchanged cursor, so the same page is never
                // refetched.
                if (!data.optBoolean("more") || pageCursor == null || pageCursor == cursor) break
                cursor = pageCursor
                // At the cap with pages left, the next sync goes on from the last page fetched.
                if (page == 49) nextCursor = pageCursor
            }

            val pending = store.pending.associateBy { it.id }.toMutableMap()
            // Matched cards replace pending entries with the same id.
            changes.values.forEach { contact -> store.matchCards(contact).forEach { pending[it.id] = it } }
            store.pending = pending.values.sortedByDescending { it.updatedAt }
            // Without a "now" value, the previous cursor is kept.
            store.cursor = nextCursor ?: store.cursor
            store.lastError = null
        } catch (error: Exception) {
            // A cancelled sync stops here. On failure, the cursor and pending list stay unchanged.
            if (error is CancellationException) throw error
            store.lastError = error.message ?: ContextHolder.context?.getString(R.string.wb_check_failed).orEmpty()
        }
        // Recorded and saved after both success and failure.
        store.lastCheck = System.currentTimeMillis()
        store.save()
        return store.pending.size
    }

    private suspend fun fetchPage(cursor: String?): JSONObject {
        val params = linkedMapOf("source" to "android_contacts", "limit" to "1000")
        cursor?.let { params["since"] = it }
        return services.requestGet("/api/sync/updates", params) as JSONObject
    }
}
