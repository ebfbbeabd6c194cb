package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey

/** A handle on a semantics node of the composition. */
class NodeHandle(val node: SemanticsNode)

/** Semantics actions used by the lowered code. */
object NodeActions {
    /** Scrolls by an Offset, giving the Offset consumed. */
    val offsetAction = SemanticsActions.ScrollByOffset
}

/** Semantics properties used by the lowered code. */
object NodeProperties {
    /** The vertical scroll range of a scrollable node. */
    val range = SemanticsProperties.VerticalScrollAxisRange
}

/** The configuration's properties by key. */
val SemanticsConfiguration.props: Map<SemanticsPropertyKey<*>, Any?>
    get() = associate { it.key to it.value }

/** The value of [key]; throws when the configuration does not have it. */
fun <T> SemanticsConfiguration.getRequired(key: SemanticsPropertyKey<T>): T = get(key)
