package unnamed

import android.app.Application
import android.os.Looper
import java.lang.reflect.Method
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication

/**
 * The tests' application: after each test it runs what is left on the main looper. Robolectric drops
 * that queue between tests, and a dropped dispatch of Compose's main dispatcher (one per JVM, also
 * posted when a test only writes snapshot state) would stop recomposition in every later test.
 */
class TestApplication : Application(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        shadowOf(Looper.getMainLooper()).idle()
    }
}
