package unnamed

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.nio.file.Path
import org.robolectric.Shadows.shadowOf
import stubs.WebService

/** Test wiring: the web-service stand-in and the app pointed at it. */
object TestSupport {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Starts the stand-in on a free port with [seed] and points the server-URL setting at it. */
    fun startServer(seed: Path = Path.of("stubs", "seed.json")): WebService = WebService.start(0, seed).also { server ->
        stubs.StartApp.installAndroidHttp()
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("serverUrl", server.baseUrl()).commit()
    }

    /** Stores the seed's first user's token, as a finished sign-in does. */
    fun signIn(context: Context) {
        context.getSharedPreferences("secure", Context.MODE_PRIVATE).edit().putString("apiToken", "tok_seed_alex_7f3a9c2e5b1d4f60").commit()
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putLong("userId", 1).commit()
    }

    /** Runs the main looper until [done] holds (the app's coroutines run there and on IO threads). */
    fun awaitMain(timeoutMs: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
