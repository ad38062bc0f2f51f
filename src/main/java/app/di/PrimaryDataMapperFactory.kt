package app.di

import app.data.MessageRepository
import app.usecase.message.MarkThreadAsReadUseCase
import parameters.ParametersHolder
import scope.DefinitionScope

/**
 * Layer: DI
 */
val PrimaryDataMapperFactory = { it: DefinitionScope, _: ParametersHolder ->
    MarkThreadAsReadUseCase(it.get(
        qualifier = null,
        parameters = null,
        clazz = MessageRepository::class
    ) as MessageRepository)
}
