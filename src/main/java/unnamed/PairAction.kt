package unnamed

import android.app.Application
import android.content.Context

/**
 * Clicks with two captured values, by kind: 4 selects the destination (first) in the selection
 * state (second); 16 opens the web service's download page with the context (first) for an update.
 */
class PairAction(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Byte) : NoArgAction {
    override fun invoke(): Any {
        when (kind.toInt()) {
            4 -> (second as MutableValueState).setValue(first)
            16 -> {
                val context = first as Context
                ContactActionTask(context, SessionStore(context.applicationContext as Application).baseUrl(), 13).run()
            }
        }
        return Unit
    }
}
