package unnamed

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

/** Compose's font family resolver: a family, weight, style and synthesis to a typeface. */
class FontResolver(@JvmField val resolver: FontFamily.Resolver) {
    /** [style] and [synthesis] are FontStyle and FontSynthesis values (0xffff: all synthesis). */
    fun resolve(family: FontFamilyRef?, weight: TextWeight, style: Int, synthesis: Int) = ResolvedTypeface(
        resolver.resolve(
            family?.family, FontWeight(weight.weight), FontStyle(style),
            when (synthesis) {
                0 -> FontSynthesis.None
                1 -> FontSynthesis.Weight
                2 -> FontSynthesis.Style
                else -> FontSynthesis.All
            },
        ),
    )
}
