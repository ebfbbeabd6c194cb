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
import unnamed.ComposeTesting.type
import unnamed.TestSupport.app
import unnamed.TestSupport.awaitMain

@RunWith(RobolectricTestRunner::class)
class PeopleScreenTest {
    private val server by lazy { TestSupport.startServer() }
    private val vm by lazy { SessionViewModel(app).also { TestSupport.signIn(app) } }
    private val activity by lazy {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
            setContent { MaterialTheme { ContactsScreen.PeopleContent(vm) { } } }
        }
    }

    @Before fun setUp() { server; activity }

    @After fun tearDown() = server.stop()

    private fun await(done: () -> Boolean) = awaitMain { !vm.search.loading.value && done() }

    @Test
    fun listSearchSortAndPaging() {
        await { vm.search.items.size == 50 }
        assertTrue(texts(activity).contains("60 people"))
        ComposeTesting.scrollTo(activity, 49)
        await { vm.search.items.size == 60 }
        assertEquals(60, vm.search.items.map { it.id }.toSet().size)

        click(activity, "Name")
        await { vm.search.loadedKey.value!!.contains("|name|") }
        assertEquals(vm.search.items.map { it.name }.sorted(), vm.search.items.map { it.name })

        val first = vm.search.items[3].name
        type(activity, first)
        await { vm.search.items.size == 1 }
        assertEquals(first, vm.search.items.single().name)
        type(activity, "  nobody-like-this ")
        await { vm.search.items.isEmpty() && vm.search.loadedKey.value!!.startsWith("nobody") }
        assertTrue(texts(activity).contains("Nobody matches \"nobody-like-this\"."))
    }

    @Test
    fun serverErrorShowsItsMessage() {
        server.failNext("/api/contacts", 500, "db_down", "down")
        awaitMain { vm.search.error.value != null }
        assertTrue(texts(activity).contains(app.getString(com.peassolutions.enoniva.R.string.err_server_code, 500, "db_down")))
    }
}
