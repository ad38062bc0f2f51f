package app.di

import app.contract.SessionStorage
import app.settings.TertiaryRequestBuilder
import parameters.ParametersHolder
import scope.DefinitionScope

/**
 * Layer: DI
 */
val TertiaryRequestBuilderFactory = { it: DefinitionScope, _: ParametersHolder ->
    TertiaryRequestBuilder(it.get(
        qualifier = null,
        parameters = null,
        clazz = SessionStorage::class
    ) as SessionStorage)
}
