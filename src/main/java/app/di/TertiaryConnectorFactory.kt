package app.di

import app.contract.SessionStorage
import app.settings.TertiaryConnector
import parameters.ParametersHolder
import scope.DefinitionScope

/**
 * Layer: DI
 */
val TertiaryConnectorFactory = { it: DefinitionScope, _: ParametersHolder ->
    TertiaryConnector(it.get(
        qualifier = null,
        parameters = null,
        clazz = SessionStorage::class
    ) as SessionStorage)
}
