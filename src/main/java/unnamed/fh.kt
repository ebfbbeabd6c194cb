package unnamed

/** The font resolver that text layout falls back to. */
typealias fh = androidx.compose.ui.text.font.FontFamily.Resolver
