package unnamed

import android.view.textclassifier.TextClassifier
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TargetBasedAnimation
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref

/** Runs the source's classification of [input] at [offset] with [classifier]. */
suspend fun TextClassifierSource.classifyText(
    input: CharSequence,
    offset: Long,
    classifier: TextClassifier,
) {
    this(input, offset, classifier)
}

/**
 * Animates from 0 to the scalar form of [offset], handing every frame
 * to a [ScrollStep] bound to [progress], [source] and this receiver.
 */
suspend fun ScrollScope.animateToOffset(
    source: Source,
    offset: Long,
    progress: Ref.FloatRef,
) {
    // The motion starts at 0f, so the distance covered equals this scalar form of offset.
    val target = source.toScalar(offset)
    val step = ScrollStep(progress, source, this, 8)
    val spec = motionSpec()
    val converter = floatConverter
    val velocity = converter.toVector(0f) as AnimationVector1D?
        ?: (converter.toVector(0f) as AnimationVector1D).newInstance()
    val motion = TargetBasedAnimation(spec, converter, 0f, target, velocity)
    // Every frame goes through FrameCallback to step, which applies it to progress.
    MotionState(converter, 0f, velocity).runMotion(motion, Long.MIN_VALUE, FrameCallback(step, 16))
}
