/*
 * Creates a SecondaryStoreMonitor around the unqualified MessageStorage from the scope; the
 * parameters holder is accepted but unused.
 */
package app.di

import app.data.MessageStorage
import app.service.SecondaryStoreMonitor
import parameters.ParametersHolder
import scope.DefinitionScope

val SecondaryStoreMonitorFactory = { it: DefinitionScope, _: ParametersHolder ->
    SecondaryStoreMonitor(it.get(
        qualifier = null,
        parameters = null,
        clazz = MessageStorage::class
    ) as MessageStorage)
}
