package app.di

import app.data.MessageRepository
import app.usecase.message.MarkThreadAsSpamUseCase
import parameters.ParametersHolder
import scope.DefinitionScope

/**
 * Layer: DI
 */
val PrimaryDataRouterFactory = { it: DefinitionScope, _: ParametersHolder ->
    MarkThreadAsSpamUseCase(it.get(
        qualifier = null,
        parameters = null,
        clazz = MessageRepository::class
    ) as MessageRepository)
}
