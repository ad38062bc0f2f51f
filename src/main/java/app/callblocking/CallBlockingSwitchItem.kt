/*
 * Builds the list row that switches call blocking on or off: the switch shows the current value of
 * the given state, and each change is handed to a ToggleBlockingAction built with the view model
 * and context.
 */
package app.callblocking

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.sms.ui.toggleRow
import app.viewmodel.CallBlockViewModel
import com.noads.app.R

internal class CallBlockingSwitchItem(private val state: State<Boolean>, private val viewModel: CallBlockViewModel, private val context: Context) {
    /**
     * The state is read inside the lambda, so the row recomposes whenever its value changes.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        toggleRow(
            title = stringResource(R.string.call_blocking_enable),
            description = stringResource(R.string.call_blocking_enable_desc),
            checked = state.value,
            onCheckedChange = ToggleBlockingAction(viewModel, context)
        )
    }
}
