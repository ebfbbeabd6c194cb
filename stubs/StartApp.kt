/*
 * The start command's host part (not a test of the app): starts the web-service stand-in on
 * 127.0.0.1, registers the contacts-store stand-in, points the server-URL setting at the stand-in,
 * launches MainActivity under Robolectric, prints the text the first screen shows and saves a PNG
 * of it to target/screen.png. Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package stubs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.MainActivity

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        installAndroidHttp()
        val server = WebService.start(0)
        ContactsStore.register()
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE)
            .edit().putString("serverUrl", server.baseUrl()).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Web service stand-in: " + server.baseUrl())
        println("Screen text:")
        screenText(activity.window.decorView).forEach { println("  $it") }
        val bitmap = draw(activity.window.decorView)
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screen.png")
        server.stop()
    }

    companion object {
        /** Android's HttpURLConnection is OkHttp's; the JVM's own one refuses PATCH. Installed once per JVM. */
        fun installAndroidHttp() {
            runCatching { java.net.URL.setURLStreamHandlerFactory(com.squareup.okhttp.OkUrlFactory(com.squareup.okhttp.OkHttpClient())) }
        }

        /** Draws a view tree into a new bitmap, as the phone draws its window (Compose lays out and draws only then). */
        fun draw(root: android.view.View): Bitmap =
            Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                .also { root.draw(Canvas(it)) }

        /** The texts of the Compose screen in an activity's view tree, in semantics order. */
        fun screenText(view: android.view.View): List<String> {
            if (view is RootForTest) return texts(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is android.view.ViewGroup) return (0 until view.childCount).flatMap { screenText(view.getChildAt(it)) }
            return emptyList()
        }

        private fun texts(node: SemanticsNode): List<String> =
            (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
                (node.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it.text) } ?: emptyList()) +
                node.children.flatMap { texts(it) }
    }
}
