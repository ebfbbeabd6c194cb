/*
 * Holds the app's colour constants and two small list composables: ContactRow lays out one
 * clickable contact entry followed by a divider, and EmptyState shows centred muted text.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** The app's colours. */
val Accent = Color(0xFF1E5FD9)
val OnAccent = Color.White
val FieldBg = Color(0xFFF2F4F7)
val BorderTint = Color(0xFFD0D5DD)
val MutedText = Color(0xFF5D6B82)
val ErrTint = Color(0xFFC4291C)

/** A row of the contact list: name, then title and company. */
@Composable
fun ContactRow(contact: Contact, vm: SessionViewModel, onClick: () -> Unit) {
    // clickable comes before padding, so the touch area includes the vertical padding.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp)) {
        Text(contact.name, fontWeight = FontWeight.SemiBold)
        // Null parts are dropped before joining; e.g. title "CTO" with no company gives "CTO", and
        // with both null no second line is drawn.
        listOfNotNull(contact.title, contact.company).joinToString(" · ").takeIf { it.isNotEmpty() }
            ?.let { Text(it, color = MutedText) }
    }
    HorizontalDivider(color = BorderTint)
}

/** A message in place of an empty list. */
@Composable
fun EmptyState(text: String, modifier: Modifier) {
    Text(text, modifier, color = MutedText, textAlign = TextAlign.Center)
}
