/*
 * Runs one animation on an AnimatedValue and reports how it ended. invoke seeds the value's
 * velocity from initialVelocity, publishes the target and the running flag, and copies the current
 * value, velocity and frame data into a new run state. It hands that state to Animations.run
 * together with a FrameStep that shares it and a BoundFlag. After the run, the flag picks the end
 * reason returned alongside the run state.
 */
package unnamed

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationVector
import java.util.concurrent.CancellationException
import unnamed.AnimationRun as RunState

/**
 * Runs [animation] on [animated] from [startTime]; the animated value is
 * finished both on completion and on cancellation.
 */
class SearchRunner(
    val animated: AnimatedValue,
    val initialVelocity: Any?,
    val animation: Animation<Any?, AnimationVector>,
    val startTime: Long,
) : suspend () -> RunResult {
    override suspend fun invoke(): RunResult {
        val endState: RunState
        val bound: BoundFlag
        try {
            animated.state.velocity = animated.converter.toVector(initialVelocity)
            val target = animation.targetValue
            animated.target.value = target
            animated.running.value = true
            val current = animated.state
            val value = current.valueState.value
            val velocity = AnimationVectors.copy(current.velocity)
            val lastFrameTime = current.lastFrameTime
            val isRunning = current.isRunning
            endState = RunState(current.converter, value, velocity, lastFrameTime, Long.MIN_VALUE, isRunning)
            bound = BoundFlag()
            Animations.run(endState, animation, startTime, FrameStep(animated, endState, bound, 0))
        } catch (e: CancellationException) {
            animated.finish()
            throw e
        }
        try {
            // BoundReached only when the flag shared with FrameStep was set during the run, and
            // Finished otherwise.
            val reason = if (bound.reached) AnimationEndReason.BoundReached else AnimationEndReason.Finished
            animated.finish()
            return RunResult(endState, reason, 3)
        } catch (e: CancellationException) {
            animated.finish()
            throw e
        }
    }
}
