/*
 * Checks that requesting account deletion against a local server either leaves a pending logout
 * message holding an address or puts the service's error text in the pending result.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.TestSupport.app

@RunWith(RobolectricTestRunner::class)
class AccountDeletionTest {
    private val server by lazy { TestSupport.startServer() }

    @Before fun setUp() { server }

    @After fun tearDown() = server.stop()

    /**
     * Each call builds a fresh view model, stores the given token as the API token and runs the
     * request to completion, so each assertion sees one request's outcome.
     */
    private fun request(token: String): SessionViewModel = SessionViewModel(app).apply {
        store.securePrefs.putString("apiToken", token)
        runBlocking { requestAccountDeletion() }
    }

    @Test
    fun deletionCodeAddressOrTheServiceError() {
        request("tok_seed_alex_7f3a9c2e5b1d4f60").let {
            assertEquals(null, it.pendingResult.value)
            assertEquals(true, it.pendingLogout.value!!.contains("@"))
            it.logout()
            assertEquals(null, it.pendingLogout.value)
        }
        // The server is told to fail the next request to this path; with one error code the
        // service's detail text is shown as is, while with the other a localized app string
        // replaces it.
        server.failNext("/api/me/delete/request-code", 409, "last_workspace_owner", "You own Acme.")
        assertEquals("You own Acme.", request("tok_seed_alex_7f3a9c2e5b1d4f60").pendingResult.value)
        server.failNext("/api/me/delete/request-code", 409, "active_subscription", "Cancel first.")
        assertEquals(app.getString(com.peassolutions.enoniva.R.string.delete_active_subscription),
            request("tok_seed_alex_7f3a9c2e5b1d4f60").pendingResult.value)
    }
}
