/*
 * Submits the typed number to the view model's addBlockRule and maps each AddNumberResult to a
 * snackbar message, clearing the input only on success.
 */
package app.callblocking

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.viewmodel.AddNumberResult
import app.viewmodel.CallBlockViewModel

internal suspend fun addBlockedNumber(
    numberRepository: CallBlockViewModel,
    snackbarHostState: SnackbarHostState,
    addedMessage: String,
    duplicateMessage: String,
    invalidMessage: String,
    numberInputState: MutableState<String>,
) {
    val result = numberRepository.addBlockRule(numberInputState.value)
    when (result) {
        AddNumberResult.ADDED -> {
            // Cleared before showSnackbar, which suspends until the snackbar is dismissed, so the
            // field empties right away.
            numberInputState.value = ""
            snackbarHostState.showSnackbar(addedMessage)
        }

        AddNumberResult.DUPLICATE -> {
            snackbarHostState.showSnackbar(duplicateMessage)
        }

        AddNumberResult.INVALID -> {
            snackbarHostState.showSnackbar(invalidMessage)
        }

        // No message is shown and the input is kept.
        AddNumberResult.FAILED -> Unit
    }
}
