package unnamed

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.PlatformTextInputMethodRequest

/** A text input method request: makes the input connection for the view's editor. */
typealias InputRequest = PlatformTextInputMethodRequest

/**
 * A view's text input service: the request that its input connections come from, and the input
 * method told to restart whenever that request changes.
 */
class InputService {
    var request: InputRequest? = null
        private set

    fun startInput(view: View, request: InputRequest) {
        this.request = request
        view.context.getSystemService(InputMethodManager::class.java)?.restartInput(view)
    }

    /** Stops input only while [request] is still the current one. */
    fun stopInput(view: View, request: InputRequest) {
        if (this.request !== request) return
        this.request = null
        view.context.getSystemService(InputMethodManager::class.java)?.restartInput(view)
    }
}
