/*
 * Drives MainActivity through browser sign-in, rejection of a forged state, leaving home while a
 * load is held, sign-out, and token sign-in, all against the TestSupport server. The controller is
 * kept so that app-link intents can be delivered to the same activity with newIntent, which plays
 * the part of the browser returning to the app. setUp touches the lazy server before the activity
 * is built, and tearDown stops it.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ComposeTesting.click
import unnamed.ComposeTesting.texts
import unnamed.ComposeTesting.type
import unnamed.TestSupport.app
import unnamed.TestSupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server by lazy { TestSupport.startServer() }
    /**
     * Built and set up on first use, so the activity starts only after setUp has started the
     * server.
     */
    private val controller by lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }
    private val activity by lazy { controller.get() }

    @Before fun setUp() { server }

    @After fun tearDown() = server.stop()

    private fun signedIn() = activity.vm.loggedIn.value

    /** What the browser does with the login page: follow it to the app link it redirects to. */
    private fun appLinkFrom(loginPage: Uri): Uri {
        val connection = URL(loginPage.toString()).openConnection() as HttpURLConnection
        // With redirects turned off, the Location header of this first response can be read;
        // following the redirect would leave the app link unread.
        connection.instanceFollowRedirects = false
        return Uri.parse(connection.getHeaderField("Location"))
    }

    @Test
    fun browserSignInWithTheRightStateOnly() {
        assertTrue(texts(activity).contains("Sign in with the browser"))
        click(activity, "Sign in with the browser")
        val page = shadowOf(app).nextStartedActivity.data!!
        // Only the part before the query is compared, because the query changes with each attempt.
        assertEquals("${server.baseUrl()}/login.html", page.toString().substringBefore("?"))
        val link = appLinkFrom(page)

        // Keeps the real code and replaces only the state, so a rejection can come only from the
        // state mismatch.
        controller.newIntent(Intent(Intent.ACTION_VIEW, link.buildUpon().clearQuery()
            .appendQueryParameter("code", link.getQueryParameter("code")).appendQueryParameter("state", "forged").build()))
        awaitMain { activity.vm.loginError.value != null }
        assertEquals(app.getString(com.peassolutions.enoniva.R.string.err_signin_other_app), activity.vm.loginError.value)
        assertTrue(!signedIn())

        // Home is left while its top five are still loading: their cancellation is no error to show.
        val topFive = server.hold("/api/contacts")
        controller.newIntent(Intent(Intent.ACTION_VIEW, link))
        awaitMain { signedIn() && activity.vm.currentUser.value != null }
        // The sleep lets background work start, and the empty await then drains the main looper.
        Thread.sleep(100)
        awaitMain { true }
        click(activity, "Settings")
        awaitMain { "Sign out" in texts(activity) }
        // Releasing the held request lets the load that was abandoned when leaving home finish on
        // the server side.
        topFive.countDown()
        awaitMain { server.requests().any { it.startsWith("GET /api/contacts") } }
        // The stored token must map to user 1 on the server.
        assertTrue(server.userForToken(activity.vm.store.securePrefs.getString("apiToken")) == 1L)

        click(activity, "Sign out")
        awaitMain { texts(activity).contains("Sign in with the browser") }
        // Signing out removes the token from secure preferences.
        assertEquals(null, activity.vm.store.securePrefs.getString("apiToken"))
        type(activity, "tok_seed_alex_7f3a9c2e5b1d4f60")
        click(activity, "Sign in with the token")
        awaitMain { activity.vm.currentUser.value != null && !activity.vm.refreshing.value }
        // Nothing on screen may carry the cancellation message.
        assertFalse(texts(activity).any { "left the composition" in it })
    }

    @Test
    fun tokenSignIn() {
        // A too-short token is rejected with the bad-token message.
        type(activity, "short")
        click(activity, "Sign in with the token")
        awaitMain { activity.vm.loginError.value != null }
        assertEquals(app.getString(com.peassolutions.enoniva.R.string.err_bad_token), activity.vm.loginError.value)
        // The surrounding spaces are expected to be trimmed before the token is stored, as the
        // assert below checks.
        type(activity, " tok_seed_alex_7f3a9c2e5b1d4f60 ")
        click(activity, "Sign in with the token")
        awaitMain { signedIn() && !activity.vm.refreshing.value }
        assertEquals("tok_seed_alex_7f3a9c2e5b1d4f60", activity.vm.store.securePrefs.getString("apiToken"))
        // The default of -1 keeps a missing id distinct from user 1.
        assertEquals(1L, activity.vm.store.prefs.getLong("userId", -1))
    }
}
