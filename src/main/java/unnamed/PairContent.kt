package unnamed

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer

/** Composable content with two captured values, by kind: 1 is a destination's (first) navigation icon. */
class PairContent(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = ComposerState(composer).call {
        Icon((first as NavDestination).icon, contentDescription = null)
    }
}
