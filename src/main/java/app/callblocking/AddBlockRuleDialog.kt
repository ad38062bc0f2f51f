/*
 * Dialog for typing a number to block that warns while the number matches an existing exact-number
 * rule; the typed text and the derived duplicate flag both go to AddBlockedNumberAction on Add.
 */
package app.callblocking

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import a6.BlockType
import app.filter.ThreadKeys
import app.viewmodel.ConversationDetailViewModel
import com.noads.app.R

/**
 * The thread's "Add block rule" dialog: a number field and an Add button that runs
 * AddBlockedNumberAction. A number is already blocked when an enabled exact-number rule keys to
 * the same thread.
 */
@Composable
internal fun AddBlockRuleDialog(viewModel: ConversationDetailViewModel, visible: MutableState<Boolean>) {
    // Starts empty each time the dialog enters composition; AddBlockedNumberAction gets this same
    // state object and reads the typed text from it.
    val input = remember { mutableStateOf("") }
    val rules by viewModel.blockRules.collectAsState()
    // Keyed on rules, so a new rule list rebuilds the check, while derivedStateOf also reads
    // input.value, so each keystroke re-runs it without a rebuild. Both sides go through
    // ThreadKeys.threadKey, so only the keys must be equal, not the raw strings.
    val isBlocked = remember(rules) {
        derivedStateOf { rules.any { it.type == BlockType.EXACT_NUMBER && ThreadKeys.threadKey(it.pattern) == ThreadKeys.threadKey(input.value) } }
    }
    AlertDialog(
        onDismissRequest = { visible.value = false },
        confirmButton = {
            TextButton(onClick = AddBlockedNumberAction(viewModel, null, input, isBlocked)) { Text(stringResource(R.string.add)) }
        },
        dismissButton = {
            TextButton(onClick = { visible.value = false }) { Text(stringResource(R.string.cancel)) }
        },
        title = { Text(stringResource(R.string.add_block_rule)) },
        text = {
            OutlinedTextField(
                value = input.value,
                onValueChange = { input.value = it },
                label = { Text(stringResource(R.string.phone_number)) },
                supportingText = if (isBlocked.value) { { Text(stringResource(R.string.call_blocking_duplicate)) } } else null
            )
        }
    )
}
