package app.di

import app.contract.SessionStorage
import app.settings.TertiaryClient
import parameters.ParametersHolder
import scope.DefinitionScope

/**
 * Layer: DI
 */
val TertiaryClientFactory = { it: DefinitionScope, _: ParametersHolder ->
    TertiaryClient(it.get(
        qualifier = null,
        parameters = null,
        clazz = SessionStorage::class
    ) as SessionStorage)
}
