package app.repository

import app.data.MessageRepository

/** Messages whose body or sender contains the query, newest first (MessageDao.searchMessages). */
class SearchRepositoryImpl(private val repository: MessageRepository) {
    suspend fun search(query: String) = repository.searchMessages(query, 200)
}
