package app.di

import app.data.SessionStorage
import app.session.TertiaryConnector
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
