/*
 * Lists the app's other screens as tappable rows, each handing its route string to onNavigate.
 */
package app.callblocking

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.noads.app.R

/** The "More" chip's panel: the other screens of the app, each opened through onNavigate with its route. */
@Composable
internal fun ExtraFilterContent(onNavigate: (String) -> Unit) {
    Column(Modifier.fillMaxSize()) {
        // Label and route pairs, shown in this order; the routes are plain strings, so the
        // caller's navigation must recognise each of them.
        listOf(
            R.string.nav_blocked_messages to "blocked",
            R.string.nav_spam_messages to "spam",
            R.string.call_blocking to "call_blocking",
            R.string.settings to "settings"
        ).forEach { (label, route) ->
            ListItem(headlineContent = { Text(stringResource(label)) }, modifier = Modifier.clickable { onNavigate(route) })
        }
    }
}
