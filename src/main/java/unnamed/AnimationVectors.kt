package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector3D
import androidx.compose.animation.core.AnimationVector4D

/** Animation vector helpers (Compose keeps its own internal). */
object AnimationVectors {
    /** A new vector with the same components. */
    @Suppress("UNCHECKED_CAST")
    fun <V : AnimationVector> copy(vector: V): V = when (vector) {
        is AnimationVector1D -> AnimationVector1D(vector.value)
        is AnimationVector2D -> AnimationVector2D(vector.v1, vector.v2)
        is AnimationVector3D -> AnimationVector3D(vector.v1, vector.v2, vector.v3)
        is AnimationVector4D -> AnimationVector4D(vector.v1, vector.v2, vector.v3, vector.v4)
    } as V

    /** A new vector of the same size with every component 0. */
    @Suppress("UNCHECKED_CAST")
    fun <V : AnimationVector> zero(vector: V): V = when (vector) {
        is AnimationVector1D -> AnimationVector1D(0f)
        is AnimationVector2D -> AnimationVector2D(0f, 0f)
        is AnimationVector3D -> AnimationVector3D(0f, 0f, 0f)
        is AnimationVector4D -> AnimationVector4D(0f, 0f, 0f, 0f)
    } as V
}

/** A new zero vector of this vector's size. */
fun <V : AnimationVector> V.newInstance(): V = AnimationVectors.zero(this)
