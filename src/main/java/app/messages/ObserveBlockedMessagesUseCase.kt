/*
 * Returns the repository's Flow of blocked messages unchanged, asking the repository again on each
 * call.
 */
package app.messages

import app.data.MessageRepository

class ObserveBlockedMessagesUseCase(private val repository: MessageRepository) {
    operator fun invoke() = repository.observeBlockedMessages()
}
