package app.usecase.core

import app.repository.SearchRepositoryImpl

/** Ids of the threads holding a message that matches the query; the list keeps only these. */
class SearchUseCase(private val repository: SearchRepositoryImpl) {
    suspend operator fun invoke(query: String) = repository.search(query).value?.map { it.threadId }?.toSet()
}
