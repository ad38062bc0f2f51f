/*
 * Loads spam messages into _spamMessagesState while _spamFlagState is true; an error leaves the
 * list unchanged.
 */
package app.viewmodel

internal suspend fun SpamMessagesViewModel.loadMessages() {
    _spamFlagState.value = true
    try {
        getSpamMessages()
            .fold(
                onSuccess = { _spamMessagesState.value = it },
                onError = {}
            )
    } finally {
        _spamFlagState.value = false
    }
}
