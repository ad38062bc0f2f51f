/*
 * Returns the message repository's observeSpamMessages flow unchanged, for callers to collect.
 */
package app.usecase

import app.data.MessageRepository

class ObserveSpamMessagesUseCase(private val repository: MessageRepository) {
    operator fun invoke() = repository.observeSpamMessages()
}
