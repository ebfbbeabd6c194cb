package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.animation.core.Animatable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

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

    /** The sections' form: an Offset animated from [start] with [converter] (the threshold and label mask are unused). */
    @Suppress("UNCHECKED_CAST")
    constructor(start: OffsetValue, converter: ValueConverter, threshold: OffsetValue, mask: Int) :
        this(start.offset, converter.converter as TwoWayConverter<Any?, AnimationVector>)

    /** Animates towards each new value of [target] (a boxed Offset) as it changes; runs until cancelled. */
    suspend fun follow(target: ValueState) = coroutineScope {
        val animatable = Animatable(state.value, converter)
        snapshotFlow { (target.getValue() as OffsetValue).offset as Any? }.collect {
            launch { animatable.animateTo(it) { state.value = value } }
        }
    }

    /** Ends a run: the velocity is zeroed, the frame time forgotten and the value no longer running. */
    fun finish() {
        state.velocity = state.velocity.newInstance()
        state.lastFrameTime = Long.MIN_VALUE
        running.value = false
    }
}
