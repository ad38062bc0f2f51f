/*
 * Builds a SessionReader over the resolved SessionStorage, ignoring any supplied parameters.
 */
package app.di

import app.contract.SessionStorage
import app.settings.SessionReader

internal val FactoryDefinitionM: DefinitionFunction<DefinitionScope, ParametersHolder?, SessionReader?> =
    { SessionReader(get<SessionStorage>()) }
