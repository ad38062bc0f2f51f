/*
 * Icon button content showing SearchButtonIcon, whose click runs OpenSearchAction with the
 * NavController.
 */
package app.callblocking

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal class SearchBarContent(private val navController: NavController) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        IconButton(
            onClick = OpenSearchAction(navController),
            content = { SearchButtonIcon() },
        )
    }
}
