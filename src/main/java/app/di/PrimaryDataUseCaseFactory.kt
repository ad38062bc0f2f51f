package app.di

import app.data.MessageRepository
import app.usecase.message.InboxRepository
import parameters.ParametersHolder
import scope.DefinitionScope

/**
 * Layer: DI
 */
val PrimaryDataUseCaseFactory = { it: DefinitionScope, _: ParametersHolder ->
    InboxRepository(it.get(
        qualifier = null,
        parameters = null,
        clazz = MessageRepository::class
    ) as MessageRepository)
}
