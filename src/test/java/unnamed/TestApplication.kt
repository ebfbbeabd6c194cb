package unnamed

import android.app.Application
import android.os.Looper
import androidx.compose.ui.platform.AndroidUiDispatcher
import java.lang.reflect.Method
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication

/**
 * The tests' application: after each test it runs what is left on the main looper, and before and
 * after each test any dispatch of Compose's main dispatcher (one per JVM) still waiting for a
 * message or a frame. Robolectric drops that queue between tests (work finishing on another thread
 * after a test can post into it), and a dropped dispatch would stop recomposition in every later test.
 */
class TestApplication : Application(), TestLifecycleApplication {
    override fun beforeTest(method: Method) = flushCompose()

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        shadowOf(Looper.getMainLooper()).idle()
        flushCompose()
    }

    private fun flushCompose() {
        val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val type = AndroidUiDispatcher::class.java
        fun waiting(flag: String) = type.getDeclaredField(flag).apply { isAccessible = true }.getBoolean(main)
        if (waiting("scheduledTrampolineDispatch")) type.getDeclaredMethod("access\$performTrampolineDispatch", type).invoke(null, main)
        if (waiting("scheduledFrameDispatch")) {
            type.getDeclaredMethod("access\$performFrameDispatch", type, Long::class.javaPrimitiveType).invoke(null, main, System.nanoTime())
        }
    }
}
