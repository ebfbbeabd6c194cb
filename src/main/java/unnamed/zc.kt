package unnamed

import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.unit.Density

/** The intrinsic sizes of a text laid out in one style, measured with the platform's text layout. */
class zc(text: na, density: ct, fonts: k20, style: gk1, placeholders: List<*>, @JvmField val flag: Boolean) {
    @Suppress("UNCHECKED_CAST")
    @JvmField val intrinsics = MultiParagraphIntrinsics(text.text, style.style,
        placeholders as List<androidx.compose.ui.text.AnnotatedString.Range<androidx.compose.ui.text.Placeholder>>,
        Density(density.b(), density.n()), fonts.resolver)

    /** Whether a font it resolved has changed since, so the measurement is stale. */
    fun b(): Boolean = intrinsics.hasStaleResolvedFonts
}
