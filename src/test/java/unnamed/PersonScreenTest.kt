/*
 * Tests the person screen reached from People search: its history, category and call count, a
 * rating saved to the server, and photo caching. The first test opens the person twice, clearing
 * the in-memory PhotoCache in between, and counts photo requests to show the second opening
 * downloads nothing. The second test calls PhotoFetcher directly to check that a response which
 * does not decode is not kept.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import unnamed.ComposeTesting.awaitShown
import unnamed.ComposeTesting.click
import unnamed.ComposeTesting.texts
import unnamed.ComposeTesting.type
import unnamed.TestSupport.app

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PersonScreenTest {
    private val server by lazy { TestSupport.startServer() }

    @Before fun setUp() { server }

    @After fun tearDown() = server.stop()

    @Test
    fun detailHistoryCategoryRatingAndCachedPhotoFromThePeopleList() {
        // Contact 101's server record supplies the name to search for and the call count to
        // expect.
        val detail = server.contact(101)
        val name = detail.getJSONObject("person").getString("name")
        TestSupport.signIn(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val vm = activity.vm
        awaitShown(activity) { "People" in texts(activity) }
        click(activity, "People")
        awaitShown(activity) { "Search people" in texts(activity) }
        type(activity, name)
        awaitShown(activity) { !vm.search.loading.value && vm.search.items.size == 1 }
        click(activity, name)
        // Drawn after the photo arrives, as a phone draws the person's screen.
        awaitShown(activity) { "Your history" in texts(activity) && PhotoCache.images.isNotEmpty() }
        // An extra pass drains the looper so the screen drawn after the photo arrives is in place
        // before reading.
        awaitShown(activity) { true }
        val shown = texts(activity)
        assertTrue(shown.any { it.startsWith("Category: ") })
        val calls = detail.getJSONObject("contact").optInt("call_count")
        // Checked only when the contact has calls. Matching "N call" covers both the singular and
        // the plural.
        if (calls > 0) assertTrue(shown.any { it.contains("$calls call") })

        // The same symbol the rating test maps to 4. Once the server holds rating 4, the write
        // counter should reach 1.
        click(activity, "\u2B50")
        awaitShown(activity) { server.contact(101).getJSONObject("contact").optInt("rating") == 4 }
        awaitShown(activity) { vm.writeCounter.intValue == 1 }

        assertEquals(1, server.requests().count { it.startsWith("GET /photos/") })
        // Clearing the in-memory images means the second opening cannot use them, yet the photo
        // request count must stay at 1.
        PhotoCache.images.clear()
        click(activity, "Back")
        awaitShown(activity) { "Your history" !in texts(activity) }
        click(activity, name)
        awaitShown(activity) { PhotoCache.images.isNotEmpty() && "Your history" in texts(activity) }
        assertEquals(1, server.requests().count { it.startsWith("GET /photos/") })
    }

    @Test
    fun aPhotoThatDoesNotDecodeIsDownloadedAgainNextTime() {
        val url = server.contact(101).getJSONObject("person").getString("photo_url")
        // PhotoFetcher is invoked as a suspend function on a CoroutineScope inside runBlocking; 96
        // and the byte flag are passed as given.
        fun fetch() = runBlocking { (PhotoFetcher(app, url, 96, null, 1.toByte()) as suspend (CoroutineScope) -> Any?)(this) }
        // An error page served as 200.
        server.failNext("/photos/", 200, "busy", "try later")
        // A 200 response that does not decode gives null and is not kept, so the next call
        // downloads again and succeeds, making two requests in all.
        assertNull(fetch())
        assertNotNull(fetch())
        assertEquals(2, server.requests().count { it.startsWith("GET /photos/") })
    }
}
