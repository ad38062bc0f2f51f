/*
 * Navigates to the "blocked" route, then closes the dialog by setting its shared flag to false.
 */
package app.callblocking

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

internal class ClearBlockedAction(private val navController: NavController, private val showDialogState: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() {
        navController.navigate("blocked")
        showDialogState.value = false
    }
}
