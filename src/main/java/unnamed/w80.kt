package unnamed

import android.content.Context

/** A component initializer: `a` lists the initializer classes it depends on, `b` creates it. */
interface w80 {
    fun a(): List<*>

    fun b(context: Context): Any?
}
