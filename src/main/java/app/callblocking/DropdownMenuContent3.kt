/*
 * Composable overflow-menu entries that each navigate to a route and then set the shared
 * dialogState flag to false. The spam item uses ReportSpamAction and goes to the spam route. The
 * settings item uses OpenSettingsAction2 and goes to the settings route. Both take the same
 * NavController and flag.
 */
package app.callblocking

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.navigation.NavController

/** Overflow menu items: the spam and settings screens. */
internal class DropdownMenuContent3(
    private val navigator: NavController,
    private val dialogState: androidx.compose.runtime.MutableState<Boolean>,
) {
    @androidx.compose.runtime.Composable
    operator fun invoke(scope: ColumnScope) {
        DropdownMenuItem(
            text = MessageMenuLambdas.spamMessagesItem,
            onClick = ReportSpamAction(navigator, dialogState),
            leadingIcon = MessageMenuLambdas.iconOnlyButtonB,
        )
        DropdownMenuItem(
            text = MessageMenuLambdas.settingsItem,
            onClick = OpenSettingsAction2(navigator, dialogState),
            leadingIcon = MessageMenuLambdas.iconOnlyButtonC,
        )
    }
}
