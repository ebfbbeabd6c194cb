package unnamed

import androidx.compose.ui.text.font.FontFamily

/** Resolves font families to typefaces. */
class k20(@JvmField val resolver: FontFamily.Resolver)
