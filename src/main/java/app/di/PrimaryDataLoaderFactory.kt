package app.di

import app.data.MessageRepository
import app.usecase.message.LedgerRepository
import parameters.ParametersHolder
import scope.DefinitionScope

/**
 * Layer: DI
 */
val PrimaryDataLoaderFactory = { it: DefinitionScope, _: ParametersHolder ->
    LedgerRepository(it.get(
        qualifier = null,
        parameters = null,
        clazz = MessageRepository::class
    ) as MessageRepository)
}
