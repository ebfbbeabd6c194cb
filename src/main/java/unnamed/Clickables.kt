package unnamed

import androidx.compose.foundation.clickable

/** Modifier.clickable; [mask] marks the defaulted arguments (1 enabled, 2 label), as compiled. */
object Clickables {
    @JvmStatic
    fun clickable(modifier: UiModifier, enabled: Boolean, label: String?, onClick: Action, mask: Int) = UiModifier(
        modifier.modifier.clickable(enabled = (mask and 1) != 0 || enabled, onClickLabel = if ((mask and 2) != 0) null else label) { onClick.run() },
    )
}
