/*
 * Wraps SnackbarHost for the given host state. CallBlockingScreen uses it as its Scaffold snackbar
 * slot.
 */
package app.callblocking

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

internal class SnackbarHostContent(private val snackbarHostState: SnackbarHostState) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        SnackbarHost(hostState = snackbarHostState)
    }
}
