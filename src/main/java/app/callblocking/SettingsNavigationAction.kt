/*
 * A no-argument callback that navigates to the "settings" route and then calls setMenuVisible with
 * false on the stored state.
 */
package app.callblocking

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

internal class SettingsNavigationAction(private val navController: NavController, private val expandedState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("settings")
        setMenuVisible(expandedState, endIndex = false,)
    }
}
