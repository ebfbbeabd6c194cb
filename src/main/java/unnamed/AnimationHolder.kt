package unnamed

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.withFrameNanos
import kotlin.coroutines.cancellation.CancellationException

/**
 * The state of a running animation (as Compose's AnimationState, whose setters and frame loop are
 * internal to Compose): value, velocity, frame times and whether it is running.
 */
class AnimationHolder<T, V : AnimationVector>(
    val converter: TwoWayConverter<T, V>,
    initialValue: T,
    velocity: V?,
    var lastFrameTime: Long = Long.MIN_VALUE,
    var finishedTime: Long = Long.MIN_VALUE,
    var isRunning: Boolean = false,
) {
    val valueState = mutableStateOf(initialValue)

    var value: T
        get() = valueState.value
        set(value) {
            valueState.value = value
        }

    var velocity: V = velocity ?: converter.convertToVector(initialValue).newInstance()

    /**
     * Plays [animation] one frame at a time from [startTime] (the first frame's time when
     * Long.MIN_VALUE), updating this state and then calling [block] on each frame, until the
     * animation is finished or something sets [isRunning] to false.
     */
    suspend fun runMotion(animation: Animation<T, V>, startTime: Long, block: (AnimationHolder<T, V>) -> Unit) {
        var start = startTime
        isRunning = true
        try {
            while (isRunning) {
                withFrameNanos { frameTime ->
                    if (start == Long.MIN_VALUE) start = frameTime
                    val playTime = frameTime - start
                    value = animation.getValueFromNanos(playTime)
                    velocity = animation.getVelocityVectorFromNanos(playTime)
                    lastFrameTime = frameTime
                    if (animation.isFinishedFromNanos(playTime)) {
                        finishedTime = frameTime
                        isRunning = false
                    }
                    block(this)
                }
            }
        } catch (e: CancellationException) {
            isRunning = false
            throw e
        }
    }
}
