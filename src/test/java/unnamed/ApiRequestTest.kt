/*
 * Exercises the API client and the view model's sign-in handling against a local server. It covers
 * the order of query parameters and when the token is sent, and how HTTP statuses and error codes
 * become messages. It also covers wrapping a bare JSON array, signing out on a 401, and what
 * completing a login stores and clears. A fresh server starts lazily before each test and is
 * stopped after it.
 */
package unnamed

import com.peassolutions.enoniva.R
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.TestSupport.app

@RunWith(RobolectricTestRunner::class)
class ApiRequestTest {
    private val server by lazy { TestSupport.startServer() }
    private val token = "tok_seed_alex_7f3a9c2e5b1d4f60"

    /**
     * Touching the lazy server starts it before the test, and the application is set as the shared
     * context before any client is built.
     */
    @Before fun setUp() { server; ContextHolder.context = app }
    @After fun tearDown() = server.stop()

    /**
     * Runs the block and returns what it threw, cast to ApiException; a block that succeeds or
     * throws another type makes the cast fail and the test error out.
     */
    private fun failure(block: suspend () -> Unit): ApiException =
        runCatching { runBlocking { block() } }.exceptionOrNull() as ApiException

    @Test
    fun requestSortsTheQueryAndSendsTheTokenOnlyWithAuth() = runBlocking {
        val client = ApiClient(server.baseUrl(), token, "test-agent")
        val page = client.request("GET", "/api/contacts", mapOf("sort" to "name", "limit" to "2", "offset" to "1"), null, true)
        assertEquals(60, page.getInt("total"))
        assertEquals(2, page.getJSONArray("items").length())
        // The query map was given as sort, limit, offset, yet the recorded request line has them
        // in alphabetical order.
        assertEquals("GET /api/contacts?limit=2&offset=1&sort=name", server.requests().last())
        // With the last argument false, the call to a path that needs a session gets a 401, which
        // becomes the session-expired message.
        val e = failure { client.request("GET", "/api/me", emptyMap<String, String>(), null, false) }
        assertEquals(401, e.status)
        assertEquals(app.getString(R.string.err_session_expired), e.message)
    }

    @Test
    fun errorsMapToMessages() {
        val client = ApiClient(server.baseUrl(), token, "test-agent")
        // A 400 with this code maps to its own message, while the raw code and detail stay on the
        // exception.
        server.failNext("/api/me", 400, "invalid_code", "used")
        failure { client.requestGet("/api/me") }.let {
            assertEquals(app.getString(R.string.err_signin_used), it.message)
            assertEquals("invalid_code" to "used", it.code to it.detail)
        }
        server.failNext("/api/me", 429, "slow_down", "wait")
        assertEquals(app.getString(R.string.err_rate_limited), failure { client.requestGet("/api/me") }.message)
        // A 500 with a code puts both status and code into the message; a 502 with an empty code
        // falls back to the plain server message with the status alone.
        server.failNext("/api/me", 500, "boom", "x")
        assertEquals(app.getString(R.string.err_server_code, 500, "boom"), failure { client.requestGet("/api/me") }.message)
        server.failNext("/api/me", 502, "", "")
        assertEquals(app.getString(R.string.err_server, 502), failure { client.requestGet("/api/me") }.message)
        // Nothing answers on port 1 here, so the connection fails, which shows as status 0 and the
        // offline message.
        val offline = failure { ApiClient("http://127.0.0.1:1", token, "ua").requestGet("/api/me") }
        assertEquals(0 to app.getString(R.string.err_offline), offline.status to offline.message)
    }

    @Test
    fun topLevelArrayIsWrappedAsItems() {
        // A bare server on a free port answers every path with a top-level JSON array, which the
        // client must return wrapped under items.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { out -> out.write("[1,2]".toByteArray()) } }
        http.start()
        try {
            val json = runBlocking { ApiClient("http://127.0.0.1:${http.address.port}", null, "ua").requestGet("/list") }
            assertEquals(2, json.getJSONArray("items").length())
        } finally {
            http.stop(0)
        }
    }

    @Test
    fun unauthorizedSignsOut() {
        val vm = SessionViewModel(app)
        vm.store.securePrefs.putString("apiToken", "revoked-token-123")
        vm.loggedIn.value = true
        // The revoked token makes this request answer 401; besides giving the message, the view
        // model must sign out and drop the stored token.
        val e = failure { vm.createApiClient().requestGet("/api/me") }
        assertEquals(app.getString(R.string.err_session_expired), vm.messageOf(e))
        assertFalse(vm.loggedIn.value)
        assertEquals(null, vm.store.securePrefs.getString("apiToken"))
    }

    @Test
    fun completeLoginStoresTheIssuedTokenAndResetsTrackingForAnotherUser() {
        val vm = SessionViewModel(app)
        val prefs = vm.store.prefs
        // Leftovers from user 99, a given upload consent and an upload state file, must be cleared
        // when a different user, 1, signs in.
        prefs.edit().putLong("userId", 99).putBoolean("uploadConsent", true).commit()
        val stateFile = vm.uploadState.stateFile as File
        stateFile.writeText("{}")
        val code = server.loginCode("s1", 1)
        // The server's login code is exchanged directly for a web session, which completeLogin
        // then turns into a separate API token.
        val session = runBlocking {
            ApiClient(server.baseUrl(), null, "ua").request("POST", "/api/auth/exchange", emptyMap<String, String>(), JSONObject().put("code", code).put("state", "s1"), false)
        }
        runBlocking { vm.completeLogin(session) }
        val apiToken = vm.store.securePrefs.getString("apiToken")!!
        // The stored API token must differ from the web session token and still resolve to user 1
        // on the server.
        assertTrue(apiToken != session.getString("token") && server.userForToken(apiToken) == 1L)
        assertEquals(session.getString("token"), vm.store.securePrefs.getString("webSession"))
        assertEquals(1L, prefs.getLong("userId", -1))
        assertFalse(stateFile.exists() || prefs.getBoolean("uploadConsent", true))
        assertTrue(vm.loggedIn.value)
        // The session tracker's account joins the base URL and the user id with a bar.
        assertEquals("${server.baseUrl()}|1", vm.sessionTracker.account)
    }
}
