package unnamed

import androidx.compose.foundation.background
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.materialize

/** Modifier helpers: background, clip, and materialize (composed modifiers resolved in a composition). */
object ModifierUtils {
    /** A background of the packed [color] in [shape]. */
    @JvmStatic
    fun background(modifier: UiModifier, color: Long, shape: Shape) = UiModifier(modifier.modifier.background(Color(color.toULong()), shape))

    @JvmStatic
    fun clip(modifier: UiModifier, shape: RoundShape) = UiModifier(modifier.modifier.clip(shape.shape))

    @JvmStatic
    fun materialize(composer: UiComposer, modifier: UiModifier) = UiModifier(composer.composer.materialize(modifier.modifier))
}
