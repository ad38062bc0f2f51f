package app.di

import app.data.MessageRepository
import app.usecase.message.JournalRepository
import parameters.ParametersHolder
import scope.DefinitionScope

/**
 * Layer: DI
 */
val PrimaryDataPresenterFactory = { it: DefinitionScope, _: ParametersHolder ->
    JournalRepository(it.get(
        qualifier = null,
        parameters = null,
        clazz = MessageRepository::class
    ) as MessageRepository)
}
