package unnamed

import android.content.Context
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The process-wide context, and the gesture loop, as lowered code reaches them. */
object Globals {
    /** The application's context (the one [ContextHolder] keeps); null before the view model sets it. */
    @JvmStatic
    val appContext: Context?
        get() = ContextHolder.context

    /** Runs [block] for each gesture in [scope] (Compose's awaitEachGesture) until cancelled. */
    @JvmStatic
    fun awaitInScope(scope: PointerInputScope?, block: InputHandlerBlock, continuation: Continuation): Any? =
        suspend { scope!!.awaitEachGesture { with(block) { handleGesture() } } }.startCoroutineUninterceptedOrReturn(continuation)
}
