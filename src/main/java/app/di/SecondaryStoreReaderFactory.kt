/*
 * Wraps the scope's unqualified MessageStorage in a new SecondaryStoreReader each call,
 * disregarding any supplied parameters.
 */
package app.di

import app.data.MessageStorage
import app.service.SecondaryStoreReader
import parameters.ParametersHolder
import scope.DefinitionScope

val SecondaryStoreReaderFactory = { it: DefinitionScope, _: ParametersHolder ->
    SecondaryStoreReader(it.get(
        qualifier = null,
        parameters = null,
        clazz = MessageStorage::class
    ) as MessageStorage)
}
