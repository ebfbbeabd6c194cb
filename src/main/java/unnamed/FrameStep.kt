package unnamed


/**
 * A frame of an [AnimatedValue]'s run: copies the frame into the value's state; a value beyond the
 * bounds is clamped in both states, the run stopped and [bound] marked reached.
 */
class FrameStep(
    private val animated: AnimatedValue,
    private val endState: AnimationRun,
    private val bound: BoundFlag,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (AnimationRun) -> Unit {
    override fun invoke(frame: AnimationRun) {
        val state = animated.state
        state.value = frame.value
        state.velocity = AnimationVectors.copy(frame.velocity)
        state.lastFrameTime = frame.lastFrameTime
        state.isRunning = frame.isRunning
        val clamped = animated.clamp(frame.value)
        if (clamped != frame.value) {
            state.value = clamped
            endState.value = clamped
            endState.isRunning = false
            bound.reached = true
        }
    }
}
