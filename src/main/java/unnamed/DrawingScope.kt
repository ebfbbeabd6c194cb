package unnamed

import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope

/** A Compose DrawScope: its draw context and its size as packed float bits. */
class DrawingScope(@JvmField val scope: DrawScope) {
    fun getDrawContext(): Context = Context(scope.drawContext)

    fun getSize(): Long = scope.size.packedValue

    /** The draw context: the canvas drawn on. */
    class Context(private val context: DrawContext) {
        fun getCanvas(): LayerCanvas = LayerCanvas(context.canvas)
    }
}
