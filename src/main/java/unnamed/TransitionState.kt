package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.runtime.mutableStateOf
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A state that moves to a new target through an animation: [fraction] runs from 0 to 1 over the
 * spec (on the context's frame clock), then [current] becomes the target.
 */
class TransitionState(initial: Any?) {
    @JvmField
    val current = MutableValueState(mutableStateOf(initial))

    private val progress = Animatable(1f)

    /** How far the running animation has come; 1 when at rest. */
    val fraction: Float
        get() = progress.value

    /** The state it is at rest at. */
    fun snapshot(): Any? = current.getValue()

    private suspend fun animateTo(target: Any?, spec: FiniteAnimationSpec<Float>?) {
        progress.snapTo(0f)
        progress.animateTo(1f, spec ?: spring())
        current.setValue(target)
    }

    companion object {
        /** Animates [transition] to [target] over [spec] (a spring when null), for a lowered caller. */
        @JvmStatic
        fun animate(transition: TransitionState, target: Any?, spec: FiniteAnimationSpec<Float>?, continuation: Continuation): Any? =
            suspend { transition.animateTo(target, spec) }.startCoroutineUninterceptedOrReturn(continuation)
    }
}
