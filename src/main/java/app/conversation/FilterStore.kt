package app.conversation

import app.data.MessageRepository

/** Imports new rows from the system SMS store (syncNowBlock). */
class FilterStore(private val repository: MessageRepository) {
    suspend operator fun invoke() = repository.syncNow()
}
