/*
 * Coroutine body that looks up a contact name for the address on the IO dispatcher and stores the
 * result in the name state.
 */
package app.callblocking

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadContactNameCoroutine(
    private val address: String?,
    private val context: Context,
    private val nameState: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null address leaves the state untouched, and no lookup runs.
        if (address != null) {
            val name = withContext(Dispatchers.IO, ContactNameLookup(context, address, null))
            // The assignment runs after withContext returns, back on the caller's context.
            nameState.value = name
        }
    }
}
