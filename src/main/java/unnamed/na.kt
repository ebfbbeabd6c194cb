package unnamed

import androidx.compose.ui.text.AnnotatedString

/** The styled text whose intrinsics are measured. */
class na(@JvmField val text: AnnotatedString)
