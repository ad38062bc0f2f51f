package app.conversation

import app.data.MessageRepository
import app.result.Result
import app.usecase.ArchiveUseCase

/**
 * The list filters blocked and spam threads itself, so by default every thread is asked for. A
 * forced reload first syncs the system SMS store. Archived threads come marked.
 */
class GetConversationsUseCase(private val repository: MessageRepository, private val archive: ArchiveUseCase) {
    suspend operator fun invoke(forceReload: Boolean = false, showBlocked: Boolean = true, showSpam: Boolean = true) =
        repository.also { if (forceReload) it.syncNow() }.getConversations(showBlocked, showSpam)
            .let { if (it is Result.Success) Result.Success(archive.mark(it.value)) else it }
}
