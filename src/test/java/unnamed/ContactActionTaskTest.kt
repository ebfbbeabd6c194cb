/*
 * Checks that ContactActionTask, built from a context, a content string and a kind byte, does the
 * right thing when run. Depending on the kind, it starts a matching intent, copies the content to
 * the clipboard, or shows a toast when no activity can take the intent. The started helper runs a
 * task against a real Robolectric activity and hands back the intent Robolectric recorded. The
 * clipboard and toast tests read the system clipboard and ShadowToast instead.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ContactActionTaskTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    // The screens run these actions with their activity as the context.
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Asserts that run() returns Unit, then takes the next recorded intent; for a kind that starts
     * nothing this is null, and the caller's property access fails.
     */
    private fun started(content: String, kind: Int): Intent {
        assertEquals(Unit, ContactActionTask(activity, content, kind.toByte()).run())
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun actionsStartTheirIntents() {
        started("https://example.org/p", 0).let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://example.org/p", it.dataString)
            assertTrue(it.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        }
        // Kind 2 percent-encodes the whole number into a tel: URI ('+' as %2B, space as %20, '#'
        // as %23), while kind 4 keeps only digits, so "+44 20-7" becomes "44207".
        assertEquals("tel:%2B44%2020%23", started("+44 20#", 2).dataString)
        assertEquals("https://wa.me/44207", started("+44 20-7", 4).dataString)
        started("+4412", 5).let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("smsto:%2B4412", it.dataString) }
        assertEquals("https://example.org", started("example.org", 7).dataString)
        assertEquals("http://example.org", started("http://example.org", 7).dataString)
        assertEquals("mailto:ann@example.org", started("mailto:ann@example.org ", 8).dataString)
        assertEquals("mailto:ann@example.org", started("ann@example.org", 9).dataString)
        // Kinds 12 and 10 append fixed paths to the base URL whether or not it ends in a slash,
        // and an unknown kind such as 99 gets the same URL as kind 10.
        assertEquals("https://service.example/privacy.html", started("https://service.example", 12).dataString)
        assertEquals("https://service.example/app/#/settings", started("https://service.example/", 10).dataString)
        assertEquals("https://service.example/app/#/settings", started("https://service.example", 99).dataString)
    }

    @Test
    fun copyPutsTextOnTheClipboardWithoutToastOnAndroid13AndLater() {
        ContactActionTask(app, "ann@example.org", 1).run()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("ann@example.org", clip.getItemAt(0).text)
        ContactActionTask(app, "+4412", 6).run()
        assertEquals("Phone", (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.description.label)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun missingHandlerShowsToast() {
        // With this set, Robolectric fails to start any intent no activity resolves, so each of
        // the three runs below takes the no-handler path and each kind shows its own toast text.
        shadowOf(app).checkActivities(true)
        ContactActionTask(activity, "+4412", 2).run()
        assertEquals(app.getString(com.peassolutions.enoniva.R.string.toast_no_calls), ShadowToast.getTextOfLatestToast())
        ContactActionTask(activity, "ann@example.org", 8).run()
        assertEquals(app.getString(com.peassolutions.enoniva.R.string.toast_no_email), ShadowToast.getTextOfLatestToast())
        ContactActionTask(app, "https://service.example", 11).run()
        assertEquals(app.getString(com.peassolutions.enoniva.R.string.toast_no_app), ShadowToast.getTextOfLatestToast())
    }
}
