/*
 * Runs lowered Compose code inside a real composition on a Robolectric ComponentActivity. Each
 * piece is invoked with a UiComposer that wraps currentComposer, and the receiver scopes are
 * wrapped too. show sets the content and idles the main looper, texts idles again and then reads
 * the drawn text, and click finds a node in the semantics tree and fires its OnClick before
 * idling. The tests cover formatted sections, navigation, a rating that rolls back when its save
 * fails, the settings update check, typeface spans, an animated offset with a tap, and skipping an
 * unchanged container.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.dp
import java.time.Duration
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.test.TestScope
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StartApp

/** An interaction source whose collectors can be counted. */
private class CountedSource(val flow: MutableSharedFlow<Interaction> = MutableSharedFlow()) : MutableInteractionSource {
    /**
     * Exposing the backing flow lets a test read subscriptionCount to see how many collectors are
     * watching this source.
     */
    override val interactions get() = flow
    override suspend fun emit(interaction: Interaction) = flow.emit(interaction)
    override fun tryEmit(interaction: Interaction) = flow.tryEmit(interaction)
}

/** The lowered Compose code run inside a real composition through the adapters. */
@RunWith(RobolectricTestRunner::class)
class LoweredComposeTest {
    /**
     * The activity is created on first use, which is the first show or texts call in each test.
     */
    private val activity by lazy { Robolectric.buildActivity(ComponentActivity::class.java).setup().get() }
    /**
     * The tests rely on a few of these values: id 7 (matched by the batch card), the category key
     * (expected to read "Former colleague"), and the timestamp (expected to show as a date after
     * "Last in touch").
     */
    private val ann = PersonInfo(7, "Ann Lee", null, null, null, null, null, null, null, false, emptyList(), emptyList(),
        null, "ex_colleague", null, null, null, "2024-05-01T10:00:00Z", emptyList())

    private fun show(content: @Composable () -> Unit) {
        activity.setContent { MaterialTheme { Column { content() } } }
        // Idling the main looper runs the pending composition and layout, so text can be read as
        // soon as show returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        // This idles first so that any state changed since the last call has been recomposed.
        return StartApp.screenText(activity.window.decorView)
    }

    /** Clicks the clickable (merged) node whose text is [text]. */
    private fun click(text: String) {
        // Depth-first search of the view hierarchy for the first view that implements RootForTest,
        // the view that owns the semantics tree.
        fun root(view: View): RootForTest? =
            view as? RootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        // A node matches when one of its Text entries equals the wanted string exactly and it has
        // an OnClick action. Otherwise its children are searched in order, so the first match in
        // pre-order wins.
        fun find(node: SemanticsNode): SemanticsNode? = node.takeIf {
            it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true && SemanticsActions.OnClick in it.config
        } ?: node.children.firstNotNullOfOrNull(::find)
        // If no root or matching node exists, the non-null assertions throw and the test fails at
        // this line.
        find(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Composable
    private fun Lowered(lambda: ThreeArgAction, scope: Any?) {
        // Passes the given receiver scope, a UiComposer around the current composer, and 0 as the
        // changed flags, so the lambda composes into the surrounding tree.
        lambda.invoke(scope, UiComposer(currentComposer), 0)
    }

    @Test
    fun sectionsDrawStatsHistoryBatchesSelectionAndCard() {
        val server = TestSupport.startServer()
        val model = HomeModel(SessionViewModel(TestSupport.app))
        val selection = mutableStateOf(setOf<String>())
        // One card for contact 7 with a company and a title. It is expected to render as name,
        // arrow, title, middle dot, company, and its batch header should end with "· 1 contact".
        val batch = UndoBatch("b1", 0L, listOf(BatchCard("k1", 7, "Ann Lee", listOf(ContactField(ContactFieldType.COMPANY, "Acme", ""),
            ContactField(ContactFieldType.TITLE, "CTO", "")), emptyList())), null)
        show {
            // Numbers are formatted with grouping, so 12345 is expected as "12,345"; the null on
            // the next line is expected as an en dash.
            Lowered(ComposableSections(12345, "People", 4), null)
            Lowered(ComposableSections(null, "Rated", 4), null)
            Lowered(ComposableSections(arrayListOf("3 calls"), ann, 5), null)
            // The selection starts empty, so the toggle reads "Select all". Once both keys are
            // selected it should read "Select none".
            Lowered(ComposableSections(MutableValueState(selection), listOf("a", "b"), 8), null)
            Lowered(ComposableSections(listOf(batch), model, 9), null)
            // The overlay is rendered by calling renderContent directly with the composer, not
            // through Lowered, and its slot content is a plain Text.
            CardOverlay.INSTANCE.renderContent(CardStyle(RoundedCornerShape(8), AppColors.ACCENT, AppColors.ON_ACCENT) { Text("Inside") },
                UiComposer(currentComposer), 0)
        }
        val shown = texts()
        listOf("12,345", "People", "\u2013", "Rated", "Your history", "3 calls", "Last in touch: 2024-05-01",
            "Category: Former colleague", "Select all", "Ann Lee \u2192 CTO \u00b7 Acme", "Undo", "Inside").forEach { assertTrue(it, it in shown) }
        assertTrue(shown.any { it.endsWith(" \u00b7 1 contact") })
        // State is written from the test thread, and the texts call idles the looper so the
        // recomposition runs before the read.
        selection.value = setOf("a", "b")
        assertTrue("Select none" in texts())
        // This class has no tearDown, so the server started here is stopped by hand.
        server.stop()
    }

    @Test
    fun navigationItemClickSelectsItsDestination() {
        val selected = mutableStateOf(NavDestination.HOME)
        // NavigationBar supplies the RowScope, which is passed in wrapped as RowLayoutScope. The
        // item state is the same MutableState the test reads afterwards.
        show { NavigationBar { Lowered(ComposableSections(MutableValueState(selected), null, 0), RowLayoutScope(this)) } }
        // Exactly three items, in this order.
        assertEquals(listOf("Home", "People", "Settings"), texts())
        click("Settings")
        assertEquals(NavDestination.SETTINGS, selected.value)
    }

    @Test
    fun ratingCircleSetsTheLabelAndAFailedSaveRestoresIt() {
        TestSupport.startServer()
        val vm = SessionViewModel(TestSupport.app)
        val rating = mutableStateOf<Int?>(null)
        val error = mutableStateOf<String?>(null)
        // TestScope gives the save coroutine a virtual-time scheduler, so the save runs only when
        // the test advances that scheduler.
        val scope = TestScope()
        show {
            Lowered(SettingsComposable(RatingText(ann), MutableCell(rating), TaskScope(scope), vm, MutableCell(error)),
                ContentScope(this))
        }
        // Expected order: the prompt, five rating symbols, then the status label.
        assertEquals(listOf("How well do you know Ann?", "\uD83E\uDDCA", "\u2193", "\u2022", "\u2B50", "\uD83D\uDD25", "Not rated"), texts())
        // Clicking the fourth symbol sets the rating to 4 and changes the label to "Well" at once,
        // before the save has run.
        click("\u2B50")
        assertEquals(4, rating.value)
        assertTrue("Well" in texts())
        // Not signed in: the service refuses the PATCH, so the old rating comes back with the message.
        TestSupport.awaitMain { scope.testScheduler.advanceUntilIdle(); error.value != null }
        assertEquals(null, rating.value)
        assertTrue("Not rated" in texts())
    }

    @Test
    fun settingsShowVersionServerAndCheckForUpdates() {
        val server = TestSupport.startServer()
        val vm = SessionViewModel(TestSupport.app)
        // Creating the view model starts an update check. The test waits for its result and then
        // clears it, so the screen first shows the check button rather than the notice.
        TestSupport.awaitMain { vm.availableUpdate.value != null } // the start-up check (not a store build)
        vm.availableUpdate.value = null
        fun showSettings() = show {
            Lowered(SettingsComposable(vm, activity, vm.store.baseUrl(), FloatValue(mutableFloatStateOf(0f)), MutableCell(mutableStateOf(false))),
                ContentScope(this))
        }
        showSettings()
        // Expected order: installed version, check button, download link, server line with the
        // test server's base URL, and "Not yet".
        assertEquals(listOf("Version 1.0.2 (3)", "Check for updates", "Download page", "Server: " + server.baseUrl(), "Not yet"), texts())
        click("Check for updates")
        TestSupport.awaitMain { "Version 1.0.3 is available" in texts() }
        // Once an update is found, the check button is replaced by the notice.
        assertFalse("Check for updates" in texts())
        // commit writes synchronously, so the stored server URL is gone before the screen is built
        // again, and the Server line is expected to disappear.
        TestSupport.app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().remove("serverUrl").commit()
        showSettings()
        assertFalse(texts().any { it.startsWith("Server: ") })
        server.stop()
    }

    @Test
    fun typefaceSpanCoversItsRangeWithTheResolvedTypeface() {
        val text = SpannableString("Hello world")
        // The host resolves fonts through the activity's font family resolver, so the resulting
        // span carries a real Typeface.
        val host = ParagraphHost(ParagraphIntrinsicsState(FontResolver(createFontFamilyResolver(activity))))
        // Applies bold to indices 0 until 5, which is "Hello" in "Hello world".
        ComposableSections(text, host, 7).invoke(SpanStyleInfo(null, TextWeight.BOLD, null, null), 0, 5)
        val span = text.getSpans(0, text.length, TypefaceSpanCompat::class.java).single()
        assertEquals(listOf(0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE), listOf(text.getSpanStart(span), text.getSpanEnd(span), text.getSpanFlags(span)))
        // Bold should resolve to weight 700, non-italic, on the default family.
        assertEquals(Typeface.create(Typeface.DEFAULT, 700, false), span.typeface)
    }

    @Test
    fun offsetAnimatesToItsNewTargetAndATapRunsTheCallback() {
        val target = mutableStateOf(Offset.Zero)
        var reader: NoArgAction? = null
        var taps = 0
        val source = InteractionSink(MutableInteractionSource())
        show {
            // The first lambda reads target each time it is called. The second receives a reader
            // lambda, which the test keeps so it can sample the animated value later.
            val offset = ComposableSections(NoArgAction { OffsetValue(target.value.packedValue) },
                OneArgAction { reader = it as NoArgAction; BaseModifier.INSTANCE }, 6).invoke(null, UiComposer(currentComposer), 0) as UiModifier
            // Each tap on this modifier calls the GestureCallback, which increments taps.
            val press = ComposableSections(GestureCallback { taps++ }, source, 10).invoke(null, UiComposer(currentComposer), 0) as UiModifier
            Box(offset.then(press).modifier.size(100.dp))
        }
        target.value = Offset(10f, 20f)
        // Right after the target changes, no frame has advanced yet, so the reader still returns
        // zero.
        assertEquals(Offset.Zero, (reader!!.invoke() as OffsetValue).offset)
        // Advancing three seconds of main-looper time lets the animation reach its new target.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(Offset(10f, 20f), (reader!!.invoke() as OffsetValue).offset)
        // The first child of the content frame is the Compose host view, which receives the touch
        // events.
        val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val now = SystemClock.uptimeMillis()
            // Sends a down and then an up at (10, 10), which is inside the 100 dp box. Idling
            // after each event lets them complete as one tap, so taps should reach exactly 1.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, 10f, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, taps)
    }

    @Composable
    private fun Painted(painter: BoundedPainter, changed: Int) = painter.invoke(ComposerState(currentComposer), changed)

    @Test
    fun outlinedContainerDrawsThenSkipsWhenUnchanged() {
        val first = CountedSource()
        val second = CountedSource()
        var pass by mutableIntStateOf(0)
        // The content reads pass, so changing pass recomposes it with the second source and
        // changed flags of 2 instead of 0.
        show { Painted(BoundedPainter(true, if (pass == 0) first else second, OutlinedTextFieldDefaults.colors(), RectangleShape), pass * 2) }
        // One collector shows that the first composition started watching the first source.
        assertEquals(1, first.flow.subscriptionCount.value)
        pass = 1 // flags 2 (unchanged): the first container stays, the second source is never watched
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 0), listOf(first.flow.subscriptionCount.value, second.flow.subscriptionCount.value))
    }
}
