/*
 * Menu callback that navigates to the spam route, then sets showSpamState to false.
 */
package app.callblocking

import androidx.navigation.NavController

internal class ReportSpamAction(
    private val navigator: NavController,
    private val showSpamState: androidx.compose.runtime.MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        navigator.navigate("spam"); showSpamState.value = false
    }
}
