package unnamed

/** Runs animations on a state. */
object Animations {
    /** Plays [animation] on [state] from [startTime], calling [step] on every frame. */
    suspend fun run(
        state: AnimationRun,
        animation: AnimationPlan,
        startTime: Long,
        step: FrameStep,
    ) = state.runMotion(animation, startTime, step)
}
