package app.conversation

import app.data.MessageRepository

/**
 * The list filters blocked and spam threads itself, so by default every thread is asked for. A
 * forced reload first syncs the system SMS store.
 */
class GetConversationsUseCase(private val repository: MessageRepository) {
    suspend operator fun invoke(forceReload: Boolean = false, showBlocked: Boolean = true, showSpam: Boolean = true) =
        repository.also { if (forceReload) it.syncNow() }.getConversations(showBlocked, showSpam)
}
