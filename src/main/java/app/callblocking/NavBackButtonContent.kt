/*
 * Draws a back-arrow icon button that pops the navigation back stack when tapped; the AutoMirrored
 * arrow flips on its own in right-to-left layouts.
 */
package app.callblocking

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.navigation.NavigationController

@Composable
internal fun NavBackButtonContent(navController: NavigationController) {
    IconButton(onClick = { navController.popBackStack() }) {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}
