/*
 * Tests a set of helpers reached through TaggedHelper, whose integer tag picks the role an
 * instance plays; plain is tag 0. Those roles are JSON profile and contact parsing, typeface
 * choice, key-to-editor-action mapping, labels, display bounds and install-result logging.
 * Alongside them are semantics hit testing, span style equality and merging, small value types,
 * clipboard copy through SelectionManager and hover pointer icons. Most tests need no UI. The
 * typeface test runs with native graphics, and the hover test builds an activity with Compose
 * content and idles the main looper before acting on the node.
 */
package unnamed

import android.app.Application
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.KeyEvent.META_ALT_ON
import android.view.KeyEvent.META_CTRL_ON
import android.view.KeyEvent.META_SHIFT_ON
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.AndroidClipboardManager
import androidx.compose.ui.platform.LocalPointerIconService
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TextLibraryTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * One tag-0 instance is shared by the tests; it uses the default key tables and logs install
     * results under "ProfileInstaller".
     */
    private val plain = TaggedHelper(0)

    @Test
    fun parseProfileKeepsMissingStatsNullAndPrefersPersonalEmail() {
        // The user has no personal_email, so email falls back to work_email and the plain "email"
        // key is not read. The "3" given as text still parses as 3, absent stats stay null, and
        // circles skip entries without a name and non-objects.
        val p = TaggedHelper.parseProfile(JSONObject("""{"user":{"id":7,"full_name":"Ann","work_email":"w@x","email":"e@x"},
            "stats":{"contacts":12,"on_phone":"3"},"circles":[{"name":"Board"},{},5,{"name":"Golf"}]}"""))
        assertEquals(UserInfo(7, "Ann", null, null, "w@x"), p.user)
        assertEquals(StatsInfo(12, 3, null, null, null), p.stats)
        assertEquals(listOf("Board", "Golf"), p.circles)
        // personal_email wins over work_email; missing stats give null and missing circles an
        // empty list.
        val bare = TaggedHelper.parseProfile(JSONObject("""{"user":{"personal_email":"p@x","work_email":"w@x"}}"""))
        assertEquals("p@x", bare.user.email)
        assertNull(bare.stats)
        assertTrue(bare.circles.isEmpty())
        // Without a user object parsing throws, so user is required while stats and circles are
        // optional.
        assertThrows(JSONException::class.java) { TaggedHelper.parseProfile(JSONObject("""{"stats":{}}""")) }
    }

    @Test
    fun parsePersonContactFallsBackToContactNameAndToleratesMissingParts() {
        // The person has no name, so the contact's display_name is used. The empty city becomes
        // null, and phones drop null and empty entries. Interactions skip non-object items; a
        // missing channel or ts becomes "" while a missing direction or snippet stays null.
        val p = TaggedHelper.parsePersonContact(JSONObject("""{"person":{"person_id":4,"is_member":true,"city":""},
            "contact":{"display_name":"Bo","phones":["+1",null,""],"rating":3},
            "interactions":[{"channel":"mail","ts":"2024-01-02","snippet":"hi"},"x",{"direction":"in"}]}"""))
        assertEquals(listOf("Bo", null, true, listOf("+1"), 3), listOf(p.name, p.city, p.isMember, p.phones, p.rating))
        assertEquals(listOf(InteractionInfo("mail", null, "2024-01-02", "hi"), InteractionInfo("", "in", "", null)), p.interactions)
        // A non-boolean is_member ("no") gives false, a missing person_id gives 0, and absent
        // lists are empty.
        val bare = TaggedHelper.parsePersonContact(JSONObject("""{"person":{"name":"Cy","is_member":"no"}}"""))
        assertEquals(PersonInfo(0, "Cy", null, null, null, null, null, null, null, false, listOf(), listOf(),
            null, null, null, null, null, null, listOf()), bare)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun typefacesFollowWeightAndStyle() {
        // A null or empty family with Normal or Bold returns the shared platform defaults; a named
        // family with W300 and style 1 keeps weight 300 and is italic.
        assertSame(Typeface.DEFAULT, TaggedHelper.createTypeface(null, FontWeight.Normal, 0))
        assertSame(Typeface.DEFAULT_BOLD, TaggedHelper.createTypeface("", FontWeight.Bold, 0))
        TaggedHelper.createTypeface("serif", FontWeight.W300, 1).let { assertEquals(300, it.weight); assertTrue(it.isItalic) }
        // Reduced to the four legacy styles: W600 with style 1 gives BOLD_ITALIC, while W500 with
        // style 0 stays NORMAL, so 600 counts as bold and 500 does not.
        assertEquals(Typeface.BOLD_ITALIC, TaggedHelper.createTypefaceByStyle("serif", FontWeight.W600, 1).style)
        assertEquals(Typeface.NORMAL, TaggedHelper.createTypefaceByStyle(null, FontWeight.W500, 0).style)
        // A FontInfo with an empty name resolves to Typeface.DEFAULT.
        assertSame(Typeface.DEFAULT, plain.resolveTypeface(FontInfo(""), FontWeight.Normal, 0))
    }

    /**
     * Builds a key-down event with repeat 0 and the given meta state, then maps it.
     */
    private fun map(helper: TaggedHelper, code: Int, meta: Int = 0) =
        helper.mapKeyToAction(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, meta))

    @Test
    fun keysMapToEditorActions() {
        // Ctrl+Shift+Left selects a word, Alt+Shift+Up selects to home, Alt+Left moves a line left
        // and Ctrl+Del deletes the previous word.
        assertEquals(EditorAction.SELECT_LEFT_WORD, map(plain, KeyEvent.KEYCODE_DPAD_LEFT, META_CTRL_ON or META_SHIFT_ON))
        assertEquals(EditorAction.SELECT_HOME, map(plain, KeyEvent.KEYCODE_DPAD_UP, META_ALT_ON or META_SHIFT_ON))
        assertEquals(EditorAction.LINE_LEFT, map(plain, KeyEvent.KEYCODE_DPAD_LEFT, META_ALT_ON))
        assertEquals(EditorAction.DELETE_PREV_WORD, map(plain, KeyEvent.KEYCODE_DEL, META_CTRL_ON))
        // Not in the default tables: handed on to the common mapping (kind 5).
        assertEquals(EditorAction.COPY, map(plain, KeyEvent.KEYCODE_C, META_CTRL_ON))
        // Keypad 4 with no meta moves one character left, while Alt+C maps to nothing.
        assertEquals(EditorAction.LEFT_CHAR, map(plain, KeyEvent.KEYCODE_NUMPAD_4))
        assertNull(map(plain, KeyEvent.KEYCODE_C, META_ALT_ON))
        // Tag 5 maps Ctrl+Shift+Z to REDO but not Alt+Left, which the default tables map to
        // LINE_LEFT.
        assertEquals(EditorAction.REDO, map(TaggedHelper(5), KeyEvent.KEYCODE_Z, META_CTRL_ON or META_SHIFT_ON))
        assertNull(map(TaggedHelper(5), KeyEvent.KEYCODE_DPAD_LEFT, META_ALT_ON))
    }

    @Test
    fun labelsBoundsAndInstallLog() {
        // The expected labels use the instance's hashCode in base 16, the same way the labels are
        // built, so a negative hash matches too.
        val hex = { o: Any -> Integer.toString(o.hashCode(), 16) }
        // Tag 25 and key 8 print a key label with the instance hash and a type name; tag 29 and
        // key 1 print fixed names.
        TaggedHelper(25).let { assertEquals("CreationExtras.Key@${hex(it)}<SavedStateRegistryOwner>", it.toString()) }
        assertEquals("SharingStarted.Lazily", TaggedHelper(29).toString())
        CreationExtrasKey(8).let { assertEquals("CreationExtras.Key@${hex(it)}<Application>", it.toString()) }
        assertEquals("ReusedSlotId", CreationExtrasKey(1).toString())

        val rect = Rect()
        // The display's full width and height are written into the given rect with its origin at
        // 0,0.
        plain.getDisplayBounds(View(app), rect)
        assertEquals(Rect(0, 0, app.resources.displayMetrics.widthPixels, app.resources.displayMetrics.heightPixels), rect)

        // Tag 20 logs nothing, so only plain's two calls appear. Code 7 is logged at error level
        // with its throwable, and code 1 as success.
        TaggedHelper(20).onResultReceived(1, null)
        plain.onResultReceived(7, IllegalStateException("disk"))
        plain.onResultReceived(1, null)
        val logs = ShadowLog.getLogsForTag("ProfileInstaller")
        assertEquals(listOf("RESULT_IO_EXCEPTION", "RESULT_INSTALL_SUCCESS"), logs.map { it.msg })
        assertEquals(listOf(Log.ERROR, "disk"), listOf(logs[0].type, logs[0].throwable.message))
    }

    @Test
    fun semanticsHitTestStopsAtMergingNodes() {
        // A 100 by 100 root with two 20 by 20 children: one at (10,10) with its own semantics, one
        // at (50,50) with none; merging sets the root's semantics to merge.
        fun tree(merging: Boolean) = LayoutTreeNode(0, 0, 100, 100, TermBuffer(merging)).apply {
            children += LayoutTreeNode(10, 10, 20, 20, TermBuffer(false))
            children += LayoutTreeNode(50, 50, 20, 20, null)
        }
        fun hits(root: LayoutTreeNode, x: Float, y: Float) =
            HitTestResult().also { Coordinator.DEFAULT_CONFIG.semanticsSource.childHitTest(root, Offset(x, y).packedValue, it, 1, false) }
        val root = tree(false)
        // (15,15) hits the root and the first child, outermost first. (55,55) lies only in the
        // child without semantics, so just the root counts, and (120,5) is outside the root.
        assertEquals(listOf(root, root.children[0]), hits(root, 15f, 15f))
        assertEquals(listOf(root), hits(root, 55f, 55f))
        assertTrue(hits(root, 120f, 5f).isEmpty())
        val merged = tree(true)
        // With a merging root the child under the point is not reported.
        assertEquals(listOf(merged), hits(merged, 15f, 15f))
    }

    /**
     * The mask always gets bits 128 and 2048, plus any bits the caller passes.
     */
    private fun style(color: Color, size: Float, weight: FontWeight?, slant: FontStyle?, mask: Int = 0) = TextSpanStyle(
        color.value.toLong(), TextUnits.pack(size.sp), weight, slant, null, null, null, 0L, null, null, null, 0L, null, null,
        mask or 128 or 2048)

    @Test
    fun spanStylesCompareAndMerge() {
        val base = style(Color.Red, 14f, FontWeight.Bold, null)
        assertEquals(base, style(Color.Red, 14f, FontWeight.Bold, null))
        assertEquals(base.hashCode(), style(Color.Red, 14f, FontWeight.Bold, null).hashCode())
        assertNotEquals(base, style(Color.Red, 14f, FontWeight.W600, null))
        // Mask bit 1 makes the paint the shared UnspecifiedForegroundStyle even with a red color.
        assertSame(UnspecifiedForegroundStyle, style(Color.Red, 14f, null, null, 1).paint)
        // Unspecified size and missing weight keep the base's values.
        val merged = base.mergeWith(style(Color.Blue, 0f, null, FontStyle.Italic, 2))
        // The merge takes blue and italic from the other style, keeps the base's 14 sp and bold,
        // and the result equals a style without the other's extra mask bit 2.
        assertEquals(style(Color.Blue, 14f, FontWeight.Bold, FontStyle.Italic), merged)
        assertTrue(merged.toString().startsWith("SpanStyle(color=${Color.Blue}, brush=null, alpha=1.0, fontSize=14.0.sp, fontWeight=FontWeight(weight=700)"))
    }

    @Test
    fun smallValueTypes() {
        // BorderStroke compares by value and prints its width in dp.
        val stroke = BorderStroke(2f, SolidColor(Color.Red))
        assertEquals(stroke, BorderStroke(2f, SolidColor(Color.Red)))
        assertEquals("BorderStroke(width=2.0.dp, brush=SolidColor(value=${Color.Red}))", stroke.toString())
        assertNotEquals(ScalePair(0.5f, SolidColor(Color.Red)), ScalePair(0.5f, SolidColor(Color.Blue)))
        // Float fields compare as Kotlin data classes do: NaN equals NaN while 0f and -0f differ.
        assertEquals(RelativeHorizontalTo(Float.NaN), RelativeHorizontalTo(Float.NaN))
        assertNotEquals(RelativeHorizontalTo(0f), RelativeHorizontalTo(-0f))
        assertEquals("DeltaCounter(count=3)", DeltaCounter().apply { count = 3 }.toString())
        assertEquals(ColorValue(Color(0x4DFFEB3B).value.toLong()), ColorFactory.SEED_FACTORY.invoke())
        assertEquals(ColorValue(Color.Black.value.toLong()), ColorFactory.DEFAULT_FACTORY.create())
    }

    @Test
    fun copyPutsTheSelectionOnTheClipboardAndCollapsesWhenAsked() {
        val clipboard = AndroidClipboardManager(app)
        lateinit var ui: SelectionManager
        // The change callback writes back into ui.value, and lateinit lets the lambda name ui
        // before the assignment finishes.
        ui = SelectionManager({ ui.value = it }, clipboard)
        ui.value = TextFieldValue("hello world", TextRange(6, 11))
        // Without collapse the selected "world" is copied and the selection 6..11 stays.
        ResultNotifyLambda(ui, false, null).invoke(null, null)
        assertEquals("world" to TextRange(6, 11), clipboard.getText()?.text to ui.value.selection)
        ui.value = TextFieldValue("hello world", TextRange(0, 5))
        // Through the suspend path with collapse, "hello" is copied, the caret moves to its end at
        // 5 and the handles reset to None.
        ui.setHandleState(HandleMode.Selection)
        runBlocking { (ResultNotifyLambda(ui, true, null) as suspend CoroutineScope.() -> Unit).invoke(this) }
        assertEquals("hello" to TextRange(5), clipboard.getText()?.text to ui.value.selection)
        assertEquals(HandleMode.None, ui.handleState)
        // A collapsed selection copies nothing; without a clipboard the selection still collapses.
        ResultNotifyLambda(ui, true, null).invoke(null, null)
        ui.clipboard = null
        ui.value = TextFieldValue("hello world", TextRange(0, 2))
        // With the clipboard removed, the selection 0..2 still collapses to 2 while the clipboard
        // keeps "hello".
        ResultNotifyLambda(ui, true, null).invoke(null, null)
        assertEquals("hello" to TextRange(2), clipboard.getText()?.text to ui.value.selection)
    }

    /**
     * Returns the test's own node so it can be driven after attach; identity equality keeps each
     * element distinct.
     */
    private class NodeElement(val node: HoverIconNode) : ModifierNodeElement<HoverIconNode>() {
        override fun create() = node
        override fun update(node: HoverIconNode) {}
        override fun equals(other: Any?) = other === this
        override fun hashCode() = System.identityHashCode(this)
    }

    @Test
    fun hoverIconShowsOnTheHostView() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val host = View(activity)
        val node = HoverIconNode(PointerIcon.Hand, false)
        activity.setContent {
            // The pointer icon service is built over host, so icons applied by the node land on
            // host rather than the activity's view.
            CompositionLocalProvider(LocalPointerIconService provides ViewIconService(host)) { Box(Modifier.then(NodeElement(node))) }
        }
        // Lets the content compose and attach the node before applyIcon is called.
        shadowOf(Looper.getMainLooper()).idle()
        node.applyIcon(PointerIcon.Hand)
        assertEquals(android.view.PointerIcon.getSystemIcon(activity, android.view.PointerIcon.TYPE_HAND), host.pointerIcon)
        // A null icon resets the host to the system default pointer.
        node.applyIcon(null)
        assertEquals(android.view.PointerIcon.getSystemIcon(activity, android.view.PointerIcon.TYPE_DEFAULT), host.pointerIcon)
    }
}
