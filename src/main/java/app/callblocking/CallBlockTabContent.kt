/*
 * Lays out the call-blocking tab: a full-size column inset by the scaffold padding plus 12 dp on
 * each side, holding a lazy list whose rows all come from BlockListBuilder. Every argument, from
 * the dialog flags and input text to the snackbar messages and the rule and blocked-call lists, is
 * passed through unchanged, so this composable keeps no state of its own.
 */
package app.callblocking

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.viewmodel.CallBlockViewModel
import com.evdezo.smsmanager.data.db.entity.BlockedCallEntity
import com.evdezo.smsmanager.data.db.entity.CallBlockRuleEntity
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun CallBlockTabContent(
    padding: PaddingValues,
    isLoading: State<Boolean>,
    viewModel: CallBlockViewModel,
    context: Context,
    showAddDialog: MutableState<Boolean>,
    numberInput: MutableState<String>,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    addedMessage: String,
    removedMessage: String,
    failedMessage: String,
    rules: State<List<CallBlockRuleEntity>>,
    blockedCalls: State<List<BlockedCallEntity>>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(horizontal = 12.dp)
    ) {
        // The 24 dp vertical padding is content padding, so it sits inside the scrolling area and
        // moves with the rows instead of shrinking the list.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = 24.dp)
        ) {
            // BlockListBuilder(...) only builds a function over LazyListScope; the trailing (this)
            // call applies it to this list's scope, and that is what actually adds the rows.
            BlockListBuilder(
                isLoading,
                viewModel,
                context,
                showAddDialog,
                numberInput,
                coroutineScope,
                snackbarHostState,
                addedMessage,
                removedMessage,
                failedMessage,
                rules,
                blockedCalls
            )(this)
        }
    }
}
