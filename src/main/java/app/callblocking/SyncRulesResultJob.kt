/*
 * Refreshes the license, clears the syncing flag, then shows a short toast that reports the
 * outcome.
 */
package app.callblocking

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.viewmodel.LicenseViewModel
import com.noads.app.R

class SyncRulesResultJob(
    private val viewModel: LicenseViewModel,
    private val context: Context,
    private val syncingState: MutableState<Boolean>
) {
    /**
     * Being a suspend function, this must be called from a coroutine.
     */
    suspend fun run(): Unit {
        val result = viewModel.refreshLicense()
        // The flag is cleared before the message is chosen, so it resets whether the refresh
        // succeeded or failed.
        syncingState.value = false
        // Success with licensed == true gives the success text. Success with a null value or
        // licensed false gives no access. Any failure gives the failed text.
        val message = when {
            result.isSuccess && result.value?.licensed == true ->
                context.getString(R.string.sync_rules_success)
            result.isSuccess -> context.getString(R.string.sync_rules_no_access)
            else -> context.getString(R.string.sync_rules_failed)
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
