package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring

// Readable names the lowered animation code uses for Compose's animation types.

/** An animation spec for Float values (Compose's AnimationSpec). */
typealias AnimationSpec = androidx.compose.animation.core.AnimationSpec<Float>

/** The state of a running Float animation. */
typealias MotionState = AnimationHolder<Float, AnimationVector1D>

/** The Float converter of Compose's animations. */
val floatConverter: TwoWayConverter<Float, AnimationVector1D> = Float.VectorConverter

/** The spec of scroll animations: Compose's default spring. */
fun motionSpec(): AnimationSpec = spring()

fun <T, V : AnimationVector> TwoWayConverter<T, V>.toVector(value: T): V = convertToVector(value)

/** The state of a running animation of any value. */
typealias AnimationRun = AnimationHolder<Any?, AnimationVector>
