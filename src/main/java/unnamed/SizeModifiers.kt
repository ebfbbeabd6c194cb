/*
 * Wraps Compose foundation size modifiers so callers pass a UiModifier and a plain Float of dp and
 * get a new UiModifier back; FILL is one shared fill-max-width modifier.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Size modifiers (foundation's fillMaxWidth, size, height); sizes are in dp. */
open class SizeModifiers {
    companion object {
        @JvmField
        val FILL = FillModifier(Modifier.fillMaxWidth())

        /**
         * Chains onto the given modifier, so size 24f yields modifier.size(24.dp) with earlier
         * entries kept.
         */
        @JvmStatic
        fun size(modifier: UiModifier, size: Float) = UiModifier(modifier.modifier.size(size.dp))

        @JvmStatic
        fun height(modifier: UiModifier, height: Float) = UiModifier(modifier.modifier.height(height.dp))
    }
}
