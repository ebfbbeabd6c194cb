/*
 * Tests the People tab's list, paging, name sort, search, server error display, and the discarding
 * of loads that newer loads replace. The lazy activity signs in, builds MainActivity, and waits
 * until home has sent its top-five request, so later holds and request checks see only the People
 * tab's traffic. setUp touches both lazies before each test, and await waits for search to stop
 * loading before checking its condition.
 */
package unnamed

import org.junit.After
import org.junit.Assert.assertEquals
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
class PeopleScreenTest {
    private val server by lazy { TestSupport.startServer() }
    private val activity by lazy {
        TestSupport.signIn(app)
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { home ->
            // Home asks for its top five first; the People tab's own requests come after.
            awaitShown(home) { server.requests().any { it.startsWith("GET /api/contacts?") } }
        }
    }
    /**
     * A getter, so each read goes through the lazily built activity.
     */
    private val vm get() = activity.vm

    @Before fun setUp() { server; activity }

    @After fun tearDown() = server.stop()

    /**
     * Requiring loading to be false stops a check from passing on a load that is still in
     * progress.
     */
    private fun await(done: () -> Boolean) = awaitShown(activity) { !vm.search.loading.value && done() }

    @Test
    fun listSearchSortAndPaging() {
        click(activity, "People")
        // The first page holds 50 items, while the header counts all 60.
        await { vm.search.items.size == 50 }
        assertTrue(texts(activity).contains("60 people"))
        // Scrolling to index 49, the last loaded item, requests the next page, which should bring
        // the remaining 10.
        ComposeTesting.scrollTo(activity, 49)
        await { vm.search.items.size == 60 }
        // Sixty distinct ids show that the two pages do not overlap.
        assertEquals(60, vm.search.items.map { it.id }.toSet().size)

        click(activity, "Name")
        // The loaded key holds the sort between bars, so this waits for the name-sorted list to
        // load.
        await { vm.search.loadedKey.value!!.contains("|name|") }
        assertEquals(vm.search.items.map { it.name }.sorted(), vm.search.items.map { it.name })

        // The name at index 3 is used as the query and is expected to match exactly one contact.
        val first = vm.search.items[3].name
        type(activity, first)
        await { vm.search.items.size == 1 }
        assertEquals(first, vm.search.items.single().name)
        // The spaces are trimmed: the loaded key starts with the bare query, and the empty-result
        // message quotes it without spaces.
        type(activity, "  nobody-like-this ")
        await { vm.search.items.isEmpty() && vm.search.loadedKey.value!!.startsWith("nobody") }
        assertTrue(texts(activity).contains("Nobody matches \"nobody-like-this\"."))
    }

    @Test
    fun serverErrorShowsItsMessage() {
        // The next contacts request fails with 500 and code db_down, and the message on screen
        // formats both values.
        server.failNext("/api/contacts", 500, "db_down", "down")
        click(activity, "People")
        awaitShown(activity) { vm.search.error.value != null }
        assertTrue(texts(activity).contains(app.getString(com.peassolutions.enoniva.R.string.err_server_code, 500, "db_down")))
    }

    @Test
    fun aLoadThatAnotherReplacesLeavesNoErrorNorStalePage() {
        fun heldUntil(count: Int) = awaitShown(activity) { server.held() == count }
        // The sleep lets stray responses arrive, and the empty await then drains the main looper.
        fun settle() { Thread.sleep(300); awaitShown(activity) { true } }
        // A short first page is all on screen, so the next page is asked for at once; the sort changes
        // while it loads, and the new first page comes first.
        server.maxContactsPage(2)
        // With pages of 2, the first page fits on screen, so the request at offset 2 is sent
        // straight away and held here.
        val nextPage = server.hold("/api/contacts?limit=50&offset=2&")
        click(activity, "People")
        heldUntil(1)
        val byName = server.hold("/api/contacts?limit=50&offset=0&sort=name")
        click(activity, "Name")
        // Two requests are now held: the old sort's next page and the new sort's first page.
        heldUntil(2)
        byName.countDown()
        await { vm.search.loadedKey.value!!.contains("|name|") }
        // The stale page is released only after the new first page has loaded, so it arrives last.
        nextPage.countDown()
        heldUntil(0)
        settle()
        // The new first page alone: the old sort's next page is dropped.
        assertEquals(2, vm.search.items.size)

        // The query is typed on while its first page loads.
        val name = vm.search.items[1].name
        // This hold catches the first page for the two-letter query.
        val typed = server.hold("/api/contacts")
        type(activity, name.take(2))
        heldUntil(1)
        // A second hold on the same path catches the page for the full name typed next.
        val typedOn = server.hold("/api/contacts")
        type(activity, name)
        heldUntil(2)
        typed.countDown()
        // After the first query's page is released, only the newer request is still held.
        heldUntil(1)
        settle()
        // The response for the replaced query is dropped: search is still loading for the newer
        // query and no error is recorded.
        assertTrue(vm.search.loading.value && vm.search.error.value == null)
        typedOn.countDown()
        await { vm.search.items.size == 1 }
        assertEquals(null, vm.search.error.value)
    }
}
