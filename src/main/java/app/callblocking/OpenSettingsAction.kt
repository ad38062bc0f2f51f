/*
 * Click handler that navigates to the "settings" route, then sets dialogVisible to false so the
 * dialog is closed after navigating.
 */
package app.callblocking

import androidx.compose.runtime.MutableState
import m6.navigateTo

internal class OpenSettingsAction(
    private val navController: d4.m_2,
    private val dialogVisible: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        navigateTo(navController, "settings")
        dialogVisible.value = false
        return kotlin.Unit
    }
}
