package unnamed

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** Material 3's Surface. */
object Surfaces {
    /** A surface of [shape] in the packed colours; [content] is a composable lambda (Composer, changed). */
    @JvmStatic
    fun draw(
        shape: Shape, modifier: UiModifier?, color: Long, contentColor: Long, content: Function2<Composer, Int, Any?>,
        composer: UiComposer, changed: Int, default: Int,
    ) = composer.call {
        Surface(modifier?.modifier ?: Modifier, shape, Color(color.toULong()), Color(contentColor.toULong())) {
            content(currentComposer, 0)
        }
    }
}
