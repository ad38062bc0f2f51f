/*
 * Builds a SecondaryStoreGateway from the MessageStorage resolved in the calling scope, with no
 * qualifier, ignoring passed parameters.
 */
package app.di

import app.data.MessageStorage
import app.service.SecondaryStoreGateway
import parameters.ParametersHolder
import scope.DefinitionScope

val SecondaryStoreGatewayFactory = { it: DefinitionScope, _: ParametersHolder ->
    SecondaryStoreGateway(it.get(
        qualifier = null,
        parameters = null,
        clazz = MessageStorage::class
    ) as MessageStorage)
}
