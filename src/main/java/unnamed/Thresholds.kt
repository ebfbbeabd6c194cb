package unnamed

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

/** A threshold value. */
data class Threshold(val value: Float)

/** Holds the current threshold in [flow]. */
class ThresholdStore(initial: Float) {
    val flow = MutableStateFlow(Threshold(initial))

    fun update(threshold: Threshold) {
        flow.value = threshold
    }
}

/** A dragged component's state: the [anchor] it rests at. */
class ThresholdState(val anchor: Float)

/** What [tryTake] gives when no item was waiting (as kotlinx's ChannelResult.Failed). */
object FailedResult

/** The next waiting item, or [FailedResult] when none is waiting. */
fun Channel<Any?>.tryTake(): Any? {
    val result = tryReceive()
    return if (result.isSuccess) result.getOrThrow() else FailedResult
}

/** A tween that starts after [delayMillis]. */
fun delayedSpec(delayMillis: Long): AnimationSpec = tween(delayMillis = delayMillis.toInt())

fun springSpec(): AnimationSpec = spring()

fun snapSpec(): AnimationSpec = snap()

/** Animates [store] from its threshold to [target] with [spec], or with [fallback] when there is none. */
suspend fun animateThreshold(store: ThresholdStore, target: Float, spec: AnimationSpec?, fallback: AnimationSpec) {
    animate(store.flow.value.value, target, animationSpec = spec ?: fallback) { value, _ ->
        store.update(Threshold(value))
    }
}

/**
 * Moves [store] to the threshold [latest] (a Float) with the spec held in [specState] (a spring
 * when it holds none), then records [latest] in [appliedState].
 */
suspend fun applyUpdate(
    latest: Any?,
    store: ThresholdStore,
    specState: MutableState<Any?>,
    appliedState: MutableState<Any?>,
) {
    animateThreshold(store, latest as Float, specState.value as AnimationSpec?, springSpec())
    appliedState.value = latest
}
