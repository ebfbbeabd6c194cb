package unnamed

import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref

/**
 * A frame of a scroll animation: scrolls [receiver] by the distance from what has been scrolled
 * so far ([progress]) to the animation's value, and adds what it consumed to [progress].
 */
class ScrollStep(
    private val progress: Ref.FloatRef,
    private val source: Source,
    private val receiver: ScrollScope,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        val delta = value - progress.element
        progress.element += source.reverseIfNeeded(receiver.scrollBy(source.reverseIfNeeded(delta)))
    }
}
