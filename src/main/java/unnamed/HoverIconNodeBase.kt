package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.traverseAncestors
import androidx.compose.ui.unit.IntSize

/**
 * A node that shows its pointer icon while the pointer is over it (Compose's HoverIconModifierNode).
 * An ancestor of the same kind that overrides its descendants keeps its own icon; when the pointer
 * leaves, the nearest ancestor still under it shows its icon again, or else the default shows.
 */
abstract class HoverIconNodeBase(
    @JvmField var icon: PointerIcon,
    @JvmField var overrideDescendants: Boolean,
) : Modifier.Node(), TraversableNode, PointerInputModifierNode, CompositionLocalConsumerModifierNode {
    private var cursorInBounds = false

    /** Shows the icon, or the default one for null. */
    abstract fun applyIcon(pointerIcon: PointerIcon?)

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: IntSize) {
        if (pass != PointerEventPass.Main) return
        if (pointerEvent.type == PointerEventType.Enter) {
            cursorInBounds = true
            var overridden = false
            traverseAncestors { overridden = it.cursorInBounds && it.overrideDescendants; !overridden }
            if (!overridden) applyIcon(icon)
        } else if (pointerEvent.type == PointerEventType.Exit) {
            onCancelPointerInput()
        }
    }

    override fun onCancelPointerInput() {
        if (!cursorInBounds) return
        cursorInBounds = false
        var underPointer: HoverIconNodeBase? = null
        traverseAncestors { if (it.cursorInBounds) underPointer = it; underPointer == null }
        applyIcon(underPointer?.icon)
    }
}
