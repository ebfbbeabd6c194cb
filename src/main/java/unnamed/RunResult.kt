package unnamed


/** How an animation run ended (as Compose's AnimationResult): its end state and the reason. */
class RunResult(
    val endState: AnimationRun,
    val endReason: EndReason,
    @Suppress("UNUSED_PARAMETER") kind: Int,
)
