/*
 * Runs the contact upload end to end against the local web service. It covers a first upload of
 * two new contacts, a second upload with nothing new and a third whose request fails. The server
 * starts when setUp first touches it and stops after each test. A successful run stores its
 * summary in prefs, but a failed run changes only the live value.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ContactsStore
import unnamed.TestSupport.app

@RunWith(RobolectricTestRunner::class)
class UploadTest {
    private val server by lazy { TestSupport.startServer() }

    /**
     * Reading server starts it and stores its URL before the contacts store is registered.
     */
    @Before fun setUp() { server; ContactsStore.register() }

    @After fun tearDown() = server.stop()

    @Test
    fun uploadSendsNewContactsThenReportsUpToDate() {
        // The address has capitals, yet the server receives it in lower case.
        ContactsStore.Card("Ann Lee").phone("+49 30 1234567").email("Ann@Example.org").put(app.contentResolver)
        ContactsStore.Card("Bo Chen").email("bo@example.org").put(app.contentResolver)
        val vm = SessionViewModel(app)
        vm.store.securePrefs.putString("apiToken", "tok_seed_alex_7f3a9c2e5b1d4f60")
        runBlocking { vm.uploadPendingChanges() }
        assertEquals("Uploaded 2 of 2 contacts.", vm.lastUploadSummary.value)
        assertEquals(setOf("Ann Lee", "Bo Chen"), server.uploadedContacts().map { it.getString("name") }.toSet())
        assertEquals(listOf("ann@example.org"), server.uploadedContacts().first { it.getString("name") == "Ann Lee" }
            .getJSONArray("emails").let { a -> (0 until a.length()).map { a.getString(it) } })
        runBlocking { vm.uploadPendingChanges() }
        assertEquals("All 2 contacts are up to date.", vm.lastUploadSummary.value)
        // The live summary is also persisted.
        assertEquals(vm.lastUploadSummary.value, vm.store.prefs.getString("lastUploadSummary", null))

        // The next upload request fails with 500 "boom", so the new Cy Diaz card is not sent.
        server.failNext("/api/contacts/upload", 500, "boom", "x")
        ContactsStore.Card("Cy Diaz").email("cy@example.org").put(app.contentResolver)
        runBlocking { vm.uploadPendingChanges() }
        assertEquals(app.getString(com.peassolutions.enoniva.R.string.err_server_code, 500, "boom"), vm.lastUploadSummary.value)
        // The stored summary keeps the last successful text.
        assertEquals("All 2 contacts are up to date.", vm.store.prefs.getString("lastUploadSummary", null))
    }
}
