/*
 * Composable lambda object that renders a SnackbarHost bound to the given state, so snackbars
 * shown through that state appear here.
 */
package app.callblocking

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

private class SnackbarHostContent2(private val hostState: SnackbarHostState) : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            SnackbarHost(
                hostState = hostState,
            )
        }
    }
