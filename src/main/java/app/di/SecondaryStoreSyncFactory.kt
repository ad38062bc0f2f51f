/*
 * Produces a MessageQueryService backed by the MessageStorage that the scope resolves without a
 * qualifier, ignoring parameters.
 */
package app.di

import app.data.MessageStorage
import app.spam.MessageQueryService
import parameters.ParametersHolder
import scope.DefinitionScope

val SecondaryStoreSyncFactory = { it: DefinitionScope, _: ParametersHolder ->
    MessageQueryService(it.get(
        qualifier = null,
        parameters = null,
        clazz = MessageStorage::class
    ) as MessageStorage)
}
