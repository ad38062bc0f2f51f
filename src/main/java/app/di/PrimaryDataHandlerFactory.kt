package app.di

import app.data.MessageRepository
import app.usecase.message.InsertMessageUseCase
import parameters.ParametersHolder
import scope.DefinitionScope

/**
 * Layer: DI
 */
val PrimaryDataHandlerFactory = { it: DefinitionScope, _: ParametersHolder ->
    InsertMessageUseCase(it.get(
        qualifier = null,
        parameters = null,
        clazz = MessageRepository::class
    ) as MessageRepository)
}
