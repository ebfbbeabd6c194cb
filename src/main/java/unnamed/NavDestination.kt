/*
 * Lists the three bottom navigation tabs, each pairing a string resource id for its label with a
 * Material filled icon; ENTRIES holds the enum's entries in declaration order.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector
import com.peassolutions.enoniva.R

/** The main screens' tabs in the bottom navigation, with their labels and icons. */
enum class NavDestination(@JvmField val label: Int, @JvmField val icon: ImageVector) {
    HOME(R.string.tab_home, Icons.Filled.Home),
    PEOPLE(R.string.tab_people, Icons.Filled.Person),
    SETTINGS(R.string.tab_settings, Icons.Filled.Settings);

    companion object {
        /**
         * JvmField lets Java read ENTRIES as a plain static field.
         */
        @JvmField
        val ENTRIES = EntryList(entries)
    }
}
