package app.di

import app.contract.SessionStorage
import app.settings.TertiaryAdapter
import parameters.ParametersHolder
import scope.DefinitionScope

/**
 * Layer: DI
 */
val TertiaryAdapterFactory = { it: DefinitionScope, _: ParametersHolder ->
    TertiaryAdapter(it.get(
        qualifier = null,
        parameters = null,
        clazz = SessionStorage::class
    ) as SessionStorage)
}
