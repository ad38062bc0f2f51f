package app.conversation

import app.data.MessageRepository

class ObserveConversationsUseCase(private val repository: MessageRepository) {
    operator fun invoke(showBlocked: Boolean = true, showSpam: Boolean = true) = repository.observeConversations(showBlocked, showSpam)
}
