/*
 * Column content for a dropdown menu that emits one DropdownMenuItem. Its text and leading icon
 * come from MenuItemLambdas, and its click handler is a DropdownMenuContent built from the
 * navigation controller and the menu-visibility state.
 */
package app.callblocking

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.evdezo.smsmanager.presentation.viewmodel.NavigationController

private class DropdownMenuContent2(
    private val navController: NavigationController,
    private val showMenu: MutableState<Boolean>,
) : @Composable (
    ColumnScope,
) -> Unit {
        @Composable
        override fun invoke(scope: ColumnScope) {
            // A new DropdownMenuContent is created on each pass; the ColumnScope argument is
            // unused.
            DropdownMenuItem(
                text = MenuItemLambdas.text,
                onClick = DropdownMenuContent(navController, showMenu),
                leadingIcon = MenuItemLambdas.leadingIcon,
            )
        }
    }
