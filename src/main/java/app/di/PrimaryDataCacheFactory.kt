package app.di

import app.data.MessageRepository
import app.messages.GetBlockedMessagesUseCase
import parameters.ParametersHolder
import scope.DefinitionScope

/**
 * Layer: DI
 */
val PrimaryDataCacheFactory = { it: DefinitionScope, _: ParametersHolder ->
    GetBlockedMessagesUseCase(it.get(
        qualifier = null,
        parameters = null,
        clazz = MessageRepository::class
    ) as MessageRepository)
}
