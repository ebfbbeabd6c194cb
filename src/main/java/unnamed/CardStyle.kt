package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

/** A card: its shape, packed container and content colours, and its content (in a column). */
class CardStyle(
    @JvmField val shape: Shape,
    @JvmField val containerColor: Long,
    @JvmField val contentColor: Long,
    @JvmField val content: @Composable ColumnScope.() -> Unit,
)
