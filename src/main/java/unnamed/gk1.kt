package unnamed

import androidx.compose.ui.text.TextStyle

/** A text style. */
class gk1(@JvmField val style: TextStyle)
