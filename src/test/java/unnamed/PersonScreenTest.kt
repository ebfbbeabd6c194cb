package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import org.junit.After
import org.junit.Assert.assertEquals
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
class PersonScreenTest {
    private val server by lazy { TestSupport.startServer() }
    private val vm by lazy { SessionViewModel(app).also { TestSupport.signIn(app) } }

    @Before fun setUp() { server }

    @After fun tearDown() = server.stop()

    private fun open(id: Long): ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
        setContent { MaterialTheme { PersonScreen(vm, id) { } } }
    }

    @Test
    fun detailHistoryCategoryRatingAndCachedPhoto() {
        val detail = server.contact(101)
        val activity = open(101)
        awaitMain { "Your history" in texts(activity) && PhotoCache.images.isNotEmpty() }
        val shown = texts(activity)
        assertTrue(detail.getJSONObject("person").getString("name") in shown)
        assertTrue(shown.any { it.startsWith("Category: ") })
        val calls = detail.getJSONObject("contact").optInt("call_count")
        if (calls > 0) assertTrue(shown.any { it.contains("$calls call") })

        click(activity, "\u2B50")
        awaitMain { server.contact(101).getJSONObject("contact").optInt("rating") == 4 }
        awaitMain { vm.writeCounter.intValue == 1 }

        assertEquals(1, server.requests().count { it.startsWith("GET /photos/") })
        PhotoCache.images.clear()
        val again = open(101)
        awaitMain { PhotoCache.images.isNotEmpty() && "Your history" in texts(again) }
        assertEquals(1, server.requests().count { it.startsWith("GET /photos/") })
    }
}
