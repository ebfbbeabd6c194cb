package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.mutableStateOf

/**
 * A value animated frame by frame (as Compose's Animatable): its running [state], its [target],
 * whether it is [running], and bounds for one-dimensional values.
 */
class AnimatedValue(initialValue: Any?, @JvmField val converter: TwoWayConverter<Any?, AnimationVector>) {
    @JvmField
    val state = AnimationHolder(converter, initialValue, null)

    @JvmField
    val target = mutableStateOf(initialValue)

    @JvmField
    val running = mutableStateOf(false)

    var lowerBound = Float.NEGATIVE_INFINITY
    var upperBound = Float.POSITIVE_INFINITY

    /** [value] held within the bounds when its vector is one-dimensional. */
    fun clamp(value: Any?): Any? {
        val vector = converter.convertToVector(value) as? AnimationVector1D ?: return value
        val clamped = vector.value.coerceIn(lowerBound, upperBound)
        return if (clamped == vector.value) value else converter.convertFromVector(AnimationVector1D(clamped))
    }

    /** Ends a run: the velocity is zeroed, the frame time forgotten and the value no longer running. */
    fun finish() {
        state.velocity = state.velocity.newInstance()
        state.lastFrameTime = Long.MIN_VALUE
        running.value = false
    }
}
