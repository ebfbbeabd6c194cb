package unnamed

/** Hands each frame of a Float animation to [step] as (value, velocity). */
class FrameCallback(private val step: ScrollStep, @Suppress("UNUSED_PARAMETER") kind: Int) : (MotionState) -> Unit {
    override fun invoke(frame: MotionState) {
        step(frame.value, frame.converter.convertFromVector(frame.velocity))
    }
}
