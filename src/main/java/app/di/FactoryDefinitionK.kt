/*
 * Builds a SessionWriter over the resolved SessionStorage, ignoring any supplied parameters.
 */
package app.di

import app.contract.SessionStorage
import app.settings.SessionWriter

internal val FactoryDefinitionK: DefinitionFunction<DefinitionScope, ParametersHolder?, SessionWriter?> =
    { SessionWriter(get<SessionStorage>()) }
