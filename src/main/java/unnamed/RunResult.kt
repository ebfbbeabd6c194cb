package unnamed

import androidx.compose.animation.core.AnimationEndReason


/** How an animation run ended (as Compose's AnimationResult): its end state and the reason. */
class RunResult(
    val endState: AnimationRun,
    val endReason: AnimationEndReason,
    @Suppress("UNUSED_PARAMETER") kind: Int,
)
