package unnamed

import android.os.Trace

/** Tracing: `H` tells whether tracing is on, `e` opens a section. */
object qs {
    @JvmStatic
    fun H(): Boolean = Trace.isEnabled()

    @JvmStatic
    fun e(name: String) = Trace.beginSection(name)
}
