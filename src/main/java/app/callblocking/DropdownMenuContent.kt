/*
 * Fills an overflow dropdown menu with two entries, each built from title and icon lambdas shared
 * through ComposableSingletons. Clicks go to action objects that receive the navController and the
 * menu visibility state.
 */
package app.callblocking

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class DropdownMenuContent(private val navController: d4.m_2, private val menuState: MutableState<Boolean>) {
    /**
     * Items appear in the menu in the order they are declared here.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        DropdownMenuItem(
            text = ComposableSingletons.blockedMessagesTitleLambda,
            onClick = ClearBlockedAction(navController, menuState),
            leadingIcon = ComposableSingletons.messagesIconLambda
        )
        DropdownMenuItem(
            text = ComposableSingletons.settingsTitleLambda,
            onClick = OpenSettingsAction2(navController, menuState),
            leadingIcon = ComposableSingletons.settingsIconLambda
        )
    }
}
