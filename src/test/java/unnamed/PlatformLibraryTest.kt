/*
 * Unit tests of platform and library glue classes, each built directly with no running app. They
 * cover a profile writer, a text intrinsics cache, an update-service connection, a saved-state
 * class list, window insets and their animation, light system bars, and notification pending
 * intents. Each test builds an object, calls it, and checks the result through platform objects or
 * recorded callbacks.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.content.res.AssetManager
import android.os.IBinder
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
import android.view.animation.AccelerateInterpolator
import androidx.activity.ComponentActivity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.profileinstaller.ProfileInstaller
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.AppUpdateServiceStub
import java.io.File
import java.util.concurrent.Executor
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class PlatformLibraryTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun profileWriterPicksVersionPostsResultsAndReportsCompressedAssets() {
        val seen = mutableListOf<String>()
        val diagnostics = object : ProfileInstaller.DiagnosticsCallback {
            override fun onDiagnosticReceived(code: Int, data: Any?) { seen += "diagnostic $code" }
            override fun onResultReceived(code: Int, data: Any?) { seen += "result $code $data" }
        }
        // The executor runs each task inline, so callbacks land in seen before the asserts.
        val writer = ProviderFactory(app.assets, Executor { it.run() }, diagnostics, "base.apk", File("profile"))
        assertArrayEquals("015\u0000".toByteArray(), writer.payload as ByteArray)
        writer.postResult(3, "data")
        // A deflated entry can't be opened as a file descriptor; a missing one is not reported.
        val apk = File.createTempFile("assets", ".apk")
        // ZipOutputStream deflates entries by default, so this asset is stored compressed.
        ZipOutputStream(apk.outputStream()).use { it.putNextEntry(ZipEntry("assets/packed.prof")); it.write(ByteArray(256)) }
        // The AssetManager constructor is not public, so reflection creates one, and the temporary
        // APK is added as its asset path.
        val assets = AssetManager::class.java.getDeclaredConstructor().newInstance().apply { addAssetPath(apk.path) }
        // A missing asset returns null and reports nothing. The compressed one also returns null
        // but adds diagnostic 5.
        assertNull(writer.openAsset(assets, "missing.prof"))
        assertNull(writer.openAsset(assets, "packed.prof"))
        // The result from postResult comes first, then the single diagnostic from the packed
        // entry.
        assertEquals(listOf("result 3 data", "diagnostic 5"), seen)
    }

    @Test
    fun textIntrinsicsAreRebuiltOnlyWhenTheDirectionChanges() {
        val text = ProviderFactory(AnnotatedString("Hello"), Density(1f), createFontFamilyResolver(app), TextStyle(), emptyList<Any>(), true)
        text.refresh(LayoutDirection.Ltr)
        val first = text.cached as MultiParagraphIntrinsics
        assertTrue(first.maxIntrinsicWidth > 0f)
        text.refresh(LayoutDirection.Ltr)
        // Refreshing with the same direction keeps the cached instance.
        assertSame(first, text.cached)
        text.refresh(LayoutDirection.Rtl)
        // A new direction replaces the cached intrinsics.
        assertNotSame(first, text.cached)
    }

    @Test
    fun updateServiceConnectionLinksToDeathAndRunsQueuedTasksOnce() {
        var runs = 0
        val recipient = IBinder.DeathRecipient {}
        // Each manager starts marked as binding, with two queued tasks that each increment runs.
        fun manager() = ServiceConnectionManager(ServiceLog("AppUpdateService"), recipient).apply { binding = true; repeat(2) { pendingTasks += Runnable { runs++ } } }
        val service = AppUpdateServiceStub(true)
        val local = manager()
        AppUpdateServiceConnection(ServiceConnectionCallbacks(local), service).run()
        assertSame(service, local.service)
        // The local stub is stored as it is, and its death link records the recipient.
        assertEquals(listOf(recipient), service.recipients)
        // Connecting clears the binding flag and drains the queue, running each task once.
        assertFalse(local.binding)
        assertTrue(local.pendingTasks.isEmpty())
        assertEquals(2, runs)
        // A remote binder is wrapped; when it has died, the failed link is logged and the queue still runs.
        val dead = AppUpdateServiceStub(false).apply { die() }
        val remote = manager()
        AppUpdateServiceConnection(ServiceConnectionCallbacks(remote), dead).run()
        // The proxy wraps the stub and hands it back from asBinder.
        assertSame(dead, (remote.service as AppUpdateServiceProxy).asBinder())
        assertTrue(remote.pendingTasks.isEmpty())
        // The second queue adds two runs, for four in total.
        assertEquals(4, runs)
    }

    @Test
    fun savedStateListsTheClassesToRestore() {
        val registry = Robolectric.buildActivity(ComponentActivity::class.java).create().get().savedStateRegistry
        // Wraps the activity's SavedStateRegistry. The names added here are read back through the
        // provider registered under the Restarter key.
        val restorer = SavedStateClassRegistry(StateRegistry(registry))
        restorer.classes += "a.B"
        restorer.classes += "c.D"
        val saved = registry.getSavedStateProvider("androidx.savedstate.Restarter")!!.saveState()
        // The list keeps the order in which the names were added.
        assertEquals(arrayListOf("a.B", "c.D"), saved.getStringArrayList("classes_to_restore"))
    }

    @Test
    fun windowInsetsAndTheirAnimationAreReadFromThePlatform() {
        // The visible and ignoring-visibility insets are given the same values.
        val platform = WindowInsets.Builder()
            .setInsets(WindowInsets.Type.systemBars(), android.graphics.Insets.of(1, 2, 3, 4))
            .setInsetsIgnoringVisibility(WindowInsets.Type.systemBars(), android.graphics.Insets.of(1, 2, 3, 4)).build()
        val insets = WindowInsetsConsumerApi30(WindowInsetsCompat.toWindowInsetsCompat(platform), platform)
        val stable = insets.getStableInsets()
        assertEquals(Insets.of(1, 2, 3, 4), stable)
        // A second read returns the same cached object.
        assertSame(stable, insets.getStableInsets())
        // The setter replaces the cached stable insets.
        insets.setStableInsets(Insets.of(0, 0, 0, 9))
        assertEquals(9, insets.getStableInsets().bottom)
        assertFalse(insets.isConsumed)
        // Consuming returns insets whose system window values are zero; the original reported not
        // consumed before that.
        assertEquals(Insets.NONE, insets.consumeSystemWindowInsets().systemWindowInsets)
        val animation = InsetsAnimationWrapper(WindowInsetsAnimation(WindowInsets.Type.ime(), AccelerateInterpolator(), 300))
        animation.setFraction(0.5f)
        // AccelerateInterpolator with its default factor squares the input, so 0.5 becomes 0.25.
        assertEquals(0.25f, animation.interpolatedFraction, 1e-6f)
        assertEquals(WindowInsets.Type.ime(), animation.typeMask)
        assertSame(InsetsHandlingApi34.HANDLING, ApiLevelInsetsHolder().insetsType)
    }

    @Test
    fun lightBarsAreSetAndClearedOnTheWindow() {
        val window = Robolectric.buildActivity(Activity::class.java).setup().get().window
        val light = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        val barFlags = FLAG_TRANSLUCENT_STATUS or FLAG_TRANSLUCENT_NAVIGATION or FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // The translucent flags are set first, so the test can see the controller clear them.
        window.addFlags(FLAG_TRANSLUCENT_STATUS or FLAG_TRANSLUCENT_NAVIGATION)
        val bars = WindowBarsController(window)
        bars.setLightStatusBar(true)
        bars.setLightNavigationBar(true)
        // Making a bar light clears both translucent flags and sets the flag for drawing the
        // system bar backgrounds.
        assertEquals(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, window.attributes.flags and barFlags)
        assertEquals(light, window.decorView.systemUiVisibility and light)
        bars.setLightStatusBar(false)
        // Each setter changes only its own light bit.
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, window.decorView.systemUiVisibility and light)
        bars.setLightNavigationBar(false)
        assertEquals(0, window.decorView.systemUiVisibility and light)
        // Turning the light bars off leaves the window flags as they were.
        assertEquals(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, window.attributes.flags and barFlags)
    }

    @Test
    fun notificationActionIntentFollowsTheRequestKind() {
        val open = PendingIntent.getActivity(app, 1, Intent("open"), PendingIntent.FLAG_IMMUTABLE)
        val close = PendingIntent.getActivity(app, 2, Intent("close"), PendingIntent.FLAG_IMMUTABLE)
        // The open intent is the sixth argument and the close intent the seventh.
        val actions = NotificationActions(1, 2, null, 0L, 0L, open, close, null, null)
        // Request kind 0 gives the close intent, 1 gives open, and 2 gives null. With no close
        // intent, kind 0 also gives null rather than falling back to open.
        assertSame(close, actions.pendingIntentFor(ActionRequest(0)))
        assertSame(open, actions.pendingIntentFor(ActionRequest(1)))
        assertNull(actions.pendingIntentFor(ActionRequest(2)))
        assertNull(NotificationActions(1, 2, null, 0L, 0L, open, null, null, null).pendingIntentFor(ActionRequest(0)))
    }
}
