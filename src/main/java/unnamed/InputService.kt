package unnamed

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.PlatformTextInputMethodRequest

/**
 * A view's text input service: the request that its input connections come from, and the input
 * method told to restart whenever that request changes.
 */
class InputService {
    var request: PlatformTextInputMethodRequest? = null
        private set

    fun startInput(view: View, request: PlatformTextInputMethodRequest) {
        this.request = request
        view.context.getSystemService(InputMethodManager::class.java)?.restartInput(view)
    }

    /** Stops input only while [request] is still the current one. */
    fun stopInput(view: View, request: PlatformTextInputMethodRequest) {
        if (this.request !== request) return
        this.request = null
        view.context.getSystemService(InputMethodManager::class.java)?.restartInput(view)
    }
}
