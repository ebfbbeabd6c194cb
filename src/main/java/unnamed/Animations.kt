package unnamed

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationVector

/** Runs animations on a state. */
object Animations {
    /** Plays [animation] on [state] from [startTime], calling [step] on every frame. */
    suspend fun run(
        state: AnimationRun,
        animation: Animation<Any?, AnimationVector>,
        startTime: Long,
        step: FrameStep,
    ) = state.runMotion(animation, startTime, step)
}
