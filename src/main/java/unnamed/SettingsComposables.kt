package unnamed

import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.peassolutions.enoniva.R

/** The settings screen's small composables. */
object SettingsComposables {
    /** The newer version the service offers, when there is one. */
    @JvmStatic
    fun updateStatus(vm: SessionViewModel, composer: UiComposer, changed: Int) = composer.call {
        vm.availableUpdate.value?.let {
            Text(stringResource(R.string.update_available, it.versionName), color = Color(AppColors.HIGHLIGHT.toULong()))
        }
    }

    /** A small muted note. */
    @JvmStatic
    fun hint(text: String, modifier: UiModifier?, composer: UiComposer, changed: Int, default: Int) = composer.call {
        Text(text, modifier?.modifier ?: Modifier, color = Color(AppColors.MUTED.toULong()), fontSize = 12.sp)
    }
}
