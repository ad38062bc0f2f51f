/*
 * Settings row that shows license.value.status and runs SendAction on tap, next to an icon that
 * reads the same syncing flag.
 */
package app.callblocking

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import app.sms.ui.listItem
import app.viewmodel.LicenseViewModel
import com.noads.app.R

/** "Sync rules": shows the licence status; a tap refreshes the licence and rules, with a spinner meanwhile. */
@Composable
internal fun LazyItemScope.LicenseSyncItem(viewModel: LicenseViewModel, license: State<LicenseViewModel.LicenseUiState>, context: Context) {
    // Remembered per row and false at first; SendAction and SyncLicenseIcon share it.
    val syncing = remember { mutableStateOf(false) }
    // Work launched in this scope is cancelled when the row leaves composition.
    val scope = rememberCoroutineScope()
    listItem(
        stringResource(R.string.license_sync),
        license.value.status,
        onClick = SendAction(scope, syncing, viewModel, context)
    ) { SyncLicenseIcon(syncing)() }
}
