package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** An animated Offset (Animatable) starting at [start]; [state] holds its current value. */
class AnimatedValue(start: OffsetValue, converter: ValueConverter, threshold: OffsetValue, mask: Int) {
    @Suppress("UNCHECKED_CAST")
    private val animatable = Animatable(start.offset, converter.converter as TwoWayConverter<Offset, AnimationVector2D>, threshold.offset)

    @JvmField
    val state = AnimationHolder(animatable.asState())

    /** Animates towards each new value of [target] (a boxed Offset) as it changes; runs until cancelled. */
    suspend fun follow(target: ValueState) = coroutineScope {
        snapshotFlow { (target.getValue() as OffsetValue).offset }.collect { launch { animatable.animateTo(it) } }
    }
}
