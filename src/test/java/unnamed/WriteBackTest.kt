/*
 * Tests the write-back store that pulls server updates for uploaded contacts, applies them to
 * local contacts, undoes them and pages through sync. Contacts are first uploaded with uploadCells
 * so the server knows them. The store's cursor, account, batches and last error are checked again
 * through a freshly built WriteBackStore reading saved state. Each test starts its own server, and
 * the paging test also starts a second server over a padded copy of the seed.
 */
package unnamed

import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.Data
import android.content.ContentValues
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ContactsStore
import unnamed.TestSupport.app

@RunWith(RobolectricTestRunner::class)
class WriteBackTest {
    private val server by lazy { TestSupport.startServer() }
    private val api by lazy { ApiClient(server.baseUrl(), "tok_seed_alex_7f3a9c2e5b1d4f60", "test") }

    @Before fun setUp() { server; ContactsStore.register(); ContextHolder.context = app }

    @After fun tearDown() = server.stop()

    /**
     * Takes the seeded person's name by id, so the local card matches that server person.
     */
    private fun name(person: Long) = server.contact(person).getJSONObject("person").getString("name")
    private fun phone(card: ContactsStore.Card) = card.put(app.contentResolver)
    private fun upload() = runBlocking {
        // The upload's state goes to up.json in the app's files directory.
        ServiceContainer().apply { context = app; stateFile = File(app.filesDir, "up.json") }.uploadCells(UploadProgress(SessionViewModel(app)), api)
    }
    private fun summary(key: String) = ContactsDataSource(app.contentResolver).getContactByLookupKey(key)!!.summary

    @Test
    fun checkApplyUndoAndReload() {
        val ben = phone(ContactsStore.Card(name(102)).organization(null, "VP Engineering"))
        val hugo = phone(ContactsStore.Card(name(108)).email("hugo.k@mail.example"))
        upload()
        val store = WriteBackStore(app).apply { setAccount("acct") }
        // Sync yields two pending contacts: a company change for ben and an e-mail change for
        // hugo.
        assertEquals(2, runBlocking { store.sync(api) })
        val changes = store.pending.associate { it.lookupKey to it.changes.map { c -> c.field to c.after } }
        assertEquals(listOf(Field.COMPANY to "Globex"), changes[ben])
        assertEquals(listOf(Field.EMAIL to "hugo.kowalski@initech.example"), changes[hugo])

        // Committing both writes them locally and clears the pending list.
        assertEquals(2, runBlocking { store.commitWritten(setOf(ben, hugo), api) })
        assertTrue(store.pending.isEmpty())
        assertEquals("Globex", summary(ben).company)
        val written = store.batches.single().cards.flatMap { it.written }.first { it.field == Field.EMAIL }
        // The user edits the written e-mail before undoing: that row stays.
        app.contentResolver.update(Data.CONTENT_URI, ContentValues().apply { put(Email.ADDRESS, "mine@mail.example") },
            "_id = ?", arrayOf(written.dataId.toString()))
        // Undoing one batch returns 1: ben's company goes back to "", and hugo's edited address
        // stays; a second refresh finds nothing and returns 0.
        assertEquals(1, runBlocking { store.refreshSuspend() })
        assertEquals("", summary(ben).company)
        assertTrue("mine@mail.example" in summary(hugo).emails)
        assertEquals(0, runBlocking { store.refreshSuspend() })

        val reloaded = WriteBackStore(app)
        // A store rebuilt from storage sees the same cursor and account, the batch marked undone
        // and nothing pending.
        assertEquals(store.cursor to "acct", reloaded.cursor to reloaded.account)
        assertTrue(reloaded.batches.single().undoneAt != null && reloaded.pending.isEmpty())
    }

    @Test
    fun pagesWhileMoreAndKeepsTheCursorOnFailure() {
        // With at most 3 updates per page, the seed's updates take three requests.
        server.maxSyncPage(3)
        val store = WriteBackStore(app)
        runBlocking { store.sync(api) }
        assertEquals(3, server.requests().count { it.startsWith("GET /api/sync/updates") })
        val cursor = store.cursor!!
        // A failed sync leaves the cursor unchanged and records the server error, which a rebuilt
        // store also reads.
        server.failNext("/api/sync/updates", 500, "boom", "x")
        runBlocking { store.sync(api) }
        assertEquals(cursor, store.cursor)
        assertEquals(app.getString(com.peassolutions.enoniva.R.string.err_server_code, 500, "boom"), store.lastError)
        assertEquals(store.lastError, WriteBackStore(app).lastError)
    }

    @Test
    fun aSyncCutShortAtFiftyPagesGoesOnFromItsLastPage() {
        val seed = JSONObject(File("stubs/seed.json").readText())
        val updates = seed.getJSONArray("updates")
        val seeded = updates.length()
        // Pads the updates to 60, entry i copying entry i mod the seeded count.
        for (i in seeded until 60) updates.put(JSONObject(updates.getJSONObject(i % seeded).toString()))
        val file = File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        // With one update per page there are 60 pages; the first sync stops after 50 with cursor
        // "50", and the next goes on to "60", 60 requests in all, so no page is fetched twice.
        val big = TestSupport.startServer(file.toPath()).apply { maxSyncPage(1) }
        try {
            val store = WriteBackStore(app)
            val client = ApiClient(big.baseUrl(), "tok_seed_alex_7f3a9c2e5b1d4f60", "test")
            runBlocking { store.sync(client) }
            assertEquals("50", store.cursor)
            runBlocking { store.sync(client) }
            assertEquals("60" to 60, store.cursor to big.requests().count { it.startsWith("GET /api/sync/updates") })
        } finally {
            big.stop()
        }
    }
}
