/*
 * A callback that runs at most one SyncRulesResultJob at a time. It raises the shared sending
 * flag, launches the job in the given scope and hands the flag to the job.
 */
package app.callblocking

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.viewmodel.LicenseViewModel

internal class SendAction(
    private val scope: CoroutineScope,
    private val sendingFlag: MutableState<Boolean>,
    private val sender: LicenseViewModel,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        // Calls made while the flag is true are ignored. The flag is set before launch, so a
        // second call arriving before the coroutine starts is also ignored.
        if (!sendingFlag.value) {
            sendingFlag.value = true
            scope.launch { SyncRulesResultJob(sender, context, sendingFlag).run() }
        }
    }
}
