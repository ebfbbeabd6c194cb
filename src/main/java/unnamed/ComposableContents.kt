/*
 * Holds three composable row contents, each a single Text whose label is read from a string
 * resource. The lookup happens when the content composes, not when the field is created.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.peassolutions.enoniva.R

/** The app's button contents (composable lambdas without captures). */
open class ComposableContents {
    companion object {
        /**
         * Captures nothing, so one instance is shared by every button that uses this content.
         */
        @JvmField
        val PHONE_BUTTON_CONTENT: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.home_phone_button)) }

        @JvmField
        val UPDATE_BUTTON_CONTENT: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.update_button)) }

        @JvmField
        val UNDO_BUTTON_CONTENT: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.sync_undo)) }
    }
}
