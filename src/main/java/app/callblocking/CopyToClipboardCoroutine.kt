/*
 * Shows text in a snackbar, first dismissing any snackbar on screen so the new one isn't queued
 * behind it.
 */
package app.callblocking

import androidx.compose.material3.SnackbarHostState

suspend fun copyToClipboardCoroutine(
    snackbarHostState: SnackbarHostState,
    text: String
): Unit {
    snackbarHostState.currentSnackbarData?.dismiss()
    snackbarHostState.showSnackbar(text)
}
