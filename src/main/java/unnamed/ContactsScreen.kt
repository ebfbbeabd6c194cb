/*
 * Shows a searchable, sortable, paged contact list and loads its pages from the server.
 * PeopleContent reads and writes the SearchState held in vm.search and starts two effects. One
 * reloads the first page when the trimmed query, the sort or the write counter changes. The other
 * fetches the next page once the list is scrolled to its last item while fewer than count contacts
 * are held. loadContacts makes the GET request, replaces or appends items, and records count and
 * error in the same state, which the UI then renders, while a load counter lets only the newest
 * load clear the loading flag.
 */
package unnamed

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.peassolutions.enoniva.R
import kotlinx.coroutines.CancellationException
import org.json.JSONObject

object ContactsScreen {
    /** Sort identifiers sent to the server, each with its label resource. */
    val SORT_OPTIONS = listOf(
        "strength" to R.string.sort_strength,
        "last" to R.string.sort_last,
        "name" to R.string.sort_name,
        "rating" to R.string.sort_rating,
    )

    /** Number of contacts requested per page. */
    private const val PAGE_SIZE = 50

    @Composable
    fun PeopleContent(vm: SessionViewModel, onContactClick: (Contact) -> Unit) {
        val search = vm.search

        // Reloads the first page whenever the trimmed query, the sort or the
        // write counter changes.
        val loadKey = search.query.trim() + "|" + search.sort.value + "|" + vm.writeCounter.intValue
        LaunchedEffect(loadKey) {
            loadContacts(search, vm, offset = 0)
            // Set after the load returns, also after a failure because loadContacts catches it,
            // while a cancelled load rethrows and leaves it unset; a non-null value is what allows
            // the empty state below.
            search.loadedKey.value = loadKey
        }

        val shouldLoadMore = remember {
            derivedStateOf {
                // Gives -1 when nothing is laid out. Example: 50 items, count 120 and last visible
                // index 49 give true, 120 of 120 held stays false, and an empty list with count 0
                // is false as well.
                val lastVisible = search.listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                lastVisible >= search.items.size - 1 && search.items.size < search.count.intValue
            }
        }
        // Keyed on items.size as well, so the effect runs again after a page is appended while the
        // end is still visible, and on loadKey, so a new query or sort cancels a page still loading.
        // It is skipped while any load is running.
        LaunchedEffect(shouldLoadMore.value, search.items.size, loadKey) {
            // Skipping while loading keeps a page request from starting on top of a first-page
            // reload or another page request.
            if (shouldLoadMore.value && !search.loading.value) {
                // The offset is the number of items held, for example 50 after the first page, so
                // the next page starts right after them.
                loadContacts(search, vm, offset = search.items.size)
            }
        }

        Column(Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    stringResource(R.string.tab_people),
                    style = MaterialTheme.typography.titleLarge,
                )
                OutlinedTextField(
                    value = search.query,
                    onValueChange = { v -> search.query = v },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text(stringResource(R.string.people_search_placeholder)) },
                    leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                    trailingIcon = {
                        if (search.query.isNotEmpty()) {
                            IconButton(onClick = { search.query = "" }) {
                                Icon(Icons.Default.Close, contentDescription = null)
                            }
                        }
                    },
                    singleLine = true,
                    shape = RoundedCornerShape(14.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = FieldBg,
                        unfocusedContainerColor = FieldBg,
                        focusedBorderColor = Accent,
                        unfocusedBorderColor = BorderTint,
                    ),
                )
                // Sort chips.
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    for ((key, labelRes) in SORT_OPTIONS) {
                        FilterChip(
                            selected = search.sort.value == key,
                            onClick = { search.sort.value = key },
                            label = { Text(stringResource(labelRes)) },
                            colors = FilterChipDefaults.filterChipColors(
                                selectedContainerColor = Accent,
                                selectedLabelColor = OnAccent,
                            ),
                        )
                    }
                }
                if (search.count.intValue > 0) {
                    Text(
                        pluralStringResource(R.plurals.people_count, search.count.intValue, search.count.intValue),
                        color = MutedText,
                    )
                }
            }

            // The error is shown above the list while the items loaded before it stay visible.
            val error = search.error.value
            if (error != null) {
                Text(
                    error,
                    Modifier.padding(horizontal = 16.dp),
                    color = ErrTint,
                )
            }

            Box(Modifier.fillMaxSize()) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                    state = search.listState,
                ) {
                    // LazyColumn needs distinct keys, which is why appended pages drop ids already
                    // held.
                    items(search.items, key = { it.id }) { contact ->
                        ContactRow(contact, vm, onClick = { onContactClick(contact) })
                    }
                }
                // The spinner covers only a load into an empty list, and pages appended to a
                // non-empty list load without it.
                if (search.loading.value && search.items.isEmpty()) {
                    CircularProgressIndicator(Modifier.align(Alignment.Center), color = Accent)
                }
                // Empty state, only once a load has finished without error.
                if (!search.loading.value && search.items.isEmpty() && search.error.value == null &&
                    search.loadedKey.value != null
                ) {
                    // A blank query shows the general empty text, and otherwise the trimmed query
                    // is quoted in the no-match text.
                    val text = if (search.query.isBlank()) {
                        stringResource(R.string.people_empty)
                    } else {
                        stringResource(R.string.people_no_match, search.query.trim())
                    }
                    EmptyState(text, Modifier.align(Alignment.Center).padding(24.dp))
                }
            }
        }
    }

    /**
     * An offset of 0 replaces the list, and any other offset appends the page. On failure, items
     * and count are kept and the message goes to error. loading is cleared in finally by the latest
     * load only: a load that another replaced leaves the flag to it.
     */
    suspend fun loadContacts(state: SearchState, vm: SessionViewModel, offset: Int) {
        state.loading.value = true
        // Each call takes the next number, and finally compares it with state.loads to tell
        // whether a newer load has started since.
        val load = ++state.loads
        try {
            val params = mutableMapOf(
                "limit" to PAGE_SIZE.toString(),
                "offset" to offset.toString(),
                "sort" to state.sort.value,
            )
            // q is left out for a blank query and sent trimmed otherwise, matching the trim used
            // in loadKey.
            if (!state.query.isBlank()) params["q"] = state.query.trim()
            val raw: JSONObject = vm.client.requestGet("/api/contacts", params)
            val page = ContactsPage.fromJson(raw)
            var merged: List<Contact> = page.items
            if (offset != 0) {
                // Append only contacts that are not already in the list.
                merged = state.items + page.items.filter { c -> state.items.none { it.id == c.id } }
            }
            state.items = merged
            // The total from the page drives both shouldLoadMore and the count label.
            state.count.intValue = page.total
            state.error.value = null
        } catch (e: Exception) {
            // Cancellation, such as when loadKey changes and the effect is restarted, is rethrown
            // so the coroutine stops and no error is shown for it, while finally still runs.
            if (e is CancellationException) throw e
            state.error.value = vm.describeError(e)
        } finally {
            // Example: load 1 is cancelled after load 2 has already started, so state.loads is 2
            // and load 1 leaves loading set for load 2 to clear.
            if (load == state.loads) state.loading.value = false
        }
    }
}
