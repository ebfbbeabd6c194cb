package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

/** Composable content with one captured value, by kind: 0 is a destination's (value) navigation label. */
class SingleContent(@JvmField val value: Any?, @JvmField val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = ComposerState(composer).call {
        Text(stringResource((value as NavDestination).label))
    }
}
