package app.conversation

import app.data.MessageRepository
import app.usecase.ArchiveUseCase
import kotlinx.coroutines.flow.combine

/** Archived threads come marked, and the list comes again when a thread is archived. */
class ObserveConversationsUseCase(private val repository: MessageRepository, private val archive: ArchiveUseCase) {
    operator fun invoke(showBlocked: Boolean = true, showSpam: Boolean = true) =
        repository.observeConversations(showBlocked, showSpam).combine(archive.observe(), archive::mark)
}
