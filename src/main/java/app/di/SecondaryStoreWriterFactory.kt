/*
 * Constructs a SecondaryStoreWriter over the scope-resolved MessageStorage, fetched with no
 * qualifier; passed parameters go unused.
 */
package app.di

import app.data.MessageStorage
import app.service.SecondaryStoreWriter
import parameters.ParametersHolder
import scope.DefinitionScope

val SecondaryStoreWriterFactory = { it: DefinitionScope, _: ParametersHolder ->
    SecondaryStoreWriter(it.get(
        qualifier = null,
        parameters = null,
        clazz = MessageStorage::class
    ) as MessageStorage)
}
