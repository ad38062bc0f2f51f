/*
 * Icon slot for license syncing. It shows a small progress spinner while syncState is true and a
 * sync icon with a localized description otherwise.
 */
package app.callblocking

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

class SyncLicenseIcon(
    private val syncState: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading syncState.value during composition subscribes this slot to the state, so
        // flipping it recomposes and swaps spinner and icon.
        if (syncState.value) {
            // The 20dp size and 2dp stroke are set explicitly rather than left to the indicator's
            // defaults.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                strokeWidth = 2.dp
            )
        } else {
            val v = Icons.Filled.Sync
            val desc = stringResource(com.noads.app.R.string.license_sync)
            Icon(
                imageVector = v,
                contentDescription = desc
            )
        }
    }
}
