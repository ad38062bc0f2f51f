/*
 * Top app bar used as the Scaffold topBar in CallBlockingScreen. Its title comes from
 * CallBlockingComposables.titleLambda and its navigation icon is a back button bound to the
 * NavController. Colors use the theme's surface and onSurface.
 */
package app.callblocking

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@OptIn(ExperimentalMaterial3Api::class)
internal class BlockingTopBarContent(private val navController: NavController) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        TopAppBar(
            title = CallBlockingComposables.titleLambda,
            navigationIcon = { NavBackButtonContent(navController) },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.surface,
                titleContentColor = MaterialTheme.colorScheme.onSurface,
            ),
        )
    }
}
