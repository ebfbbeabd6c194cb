/*
 * Robolectric tests of the signed-in home screen, run against the server that TestSupport starts.
 * The first test checks that the screen shows the profile name, the count 60, the five strongest
 * contacts in the server's order, and the update card. The second test has the server report the
 * installed release, so no update card appears, and then switches between the People and Settings
 * tabs.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.ComposeTesting.click
import unnamed.ComposeTesting.texts
import unnamed.TestSupport.app
import unnamed.TestSupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    /**
     * This is lazy so that setUp's bare read starts the server before each test and tearDown stops
     * that same instance.
     */
    private val server by lazy { TestSupport.startServer() }

    @Before fun setUp() { server }

    @After fun tearDown() = server.stop()

    private fun signedIn(): MainActivity {
        TestSupport.signIn(app)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun homeShowsProfileStatsTopFiveAndTheUpdateCard() {
        val activity = signedIn()
        // The test asks the server directly through the app's own client, so the expected names
        // come from the same data the screen loads.
        val strongest = runBlocking { activity.vm.createApiClient().requestGet("/api/contacts", mapOf("sort" to "strength", "limit" to "5")) }
            .getJSONArray("items").let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("name") } }
        awaitMain { activity.vm.currentUser.value != null && strongest.all { it in texts(activity) } }
        val shown = texts(activity)
        assertTrue(activity.vm.currentUser.value!!.user.fullName!! in shown)
        assertTrue("60" in shown)
        // Filtering the screen text down to those names and comparing lists checks their order as
        // well as their presence.
        assertEquals(strongest, shown.filter { it in strongest })
        awaitMain { "Version 1.0.3 is available" in texts(activity) }
    }

    @Test
    fun noUpdateCardForTheSameVersionAndTheTabsSwitch() {
        // This is the version the settings screen reports as installed, so the start-up check
        // finds nothing newer.
        server.release("1.0.2", 3)
        val activity = signedIn()
        awaitMain { activity.vm.currentUser.value != null }
        assertFalse(texts(activity).any { it.endsWith("is available") })
        click(activity, "People")
        awaitMain { "Search people" in texts(activity) }
        click(activity, "Settings")
        awaitMain { "Sign out" in texts(activity) }
        assertFalse("Search people" in texts(activity))
    }
}
