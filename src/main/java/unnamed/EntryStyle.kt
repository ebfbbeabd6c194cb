package unnamed

import androidx.compose.ui.text.TextStyle

/** How a list of entries is drawn: the text style of each line. */
class EntryStyle(@JvmField val textStyle: TextStyle)
