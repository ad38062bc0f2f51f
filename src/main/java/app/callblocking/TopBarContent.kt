/*
 * A top bar icon button whose click runs NavigationIconAction with the given navigator and which
 * shows the shared navigation icon.
 */
package app.callblocking

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
private fun TopBarContent(
    navigator: NavigationController,
) {
    IconButton(
        onClick = NavigationIconAction(navigator),
        content = TopBarComposableSingletons.navigationIcon
    )
}
