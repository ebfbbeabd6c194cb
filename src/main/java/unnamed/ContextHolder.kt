package unnamed

import android.content.Context

/** The application's context, set when the session view model is created; null before. */
object ContextHolder {
    @JvmStatic
    var context: Context? = null
}

/** The same holder under the name the settings actions use. */
typealias AppContextHolder = ContextHolder

/** The same holder as the view model sets and reads it. */
var appContext: Context?
    get() = ContextHolder.context
    set(value) {
        ContextHolder.context = value
    }
