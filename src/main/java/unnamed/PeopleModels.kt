package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import org.json.JSONObject

/** The People tab's state: the query, the sort, what is loaded and how the last load went. */
class SearchState {
    var query by mutableStateOf("")
    val sort = mutableStateOf("strength")
    val loadedKey = mutableStateOf<String?>(null)
    val listState = LazyListState()
    var items by mutableStateOf(emptyList<Contact>())
    val count = mutableIntStateOf(0)
    val loading = mutableStateOf(false)
    /** How many loads have started; only the latest one clears [loading]. */
    var loads = 0
    val error = mutableStateOf<String?>(null)
}

/** A person in the contact list. */
data class Contact(
    val id: Long,
    val name: String,
    val title: String?,
    val company: String?,
    val rating: Int?,
    val photoUrl: String?,
) {
    companion object {
        fun fromJson(o: JSONObject) = Contact(
            o.getLong("id"), o.userStr("name") ?: "", o.userStr("title"), o.userStr("company"),
            if (o.isNull("rating")) null else o.optInt("rating"), o.userStr("photo_url"),
        )
    }
}

/** One page of the contact list and the number of all matches. */
class ContactsPage(@JvmField val items: List<Contact>, @JvmField val total: Int) {
    /** The same list under the name the Home screen reads. */
    val contacts: List<Contact> get() = items

    companion object {
        @JvmStatic
        fun fromJson(o: JSONObject?): ContactsPage {
            val array = o?.optJSONArray("items")
            val items = (0 until (array?.length() ?: 0)).mapNotNull { array!!.optJSONObject(it)?.let(Contact::fromJson) }
            return ContactsPage(items, o?.optInt("total", items.size) ?: 0)
        }

        @JvmField
        val PARSER: (JSONObject?) -> ContactsPage = ::fromJson
    }
}

/** The contact-list reader under the name the Home screen's task uses. */
object ContactsParser {
    @JvmStatic
    fun parse(o: JSONObject?): ContactsPage = ContactsPage.fromJson(o)
}
