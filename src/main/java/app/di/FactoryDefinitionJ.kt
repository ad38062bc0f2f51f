/*
 * Builds SetupPrefs from the resolved ImportRepository, ignoring any supplied parameters.
 */
package app.di

import app.contract.ImportRepository
import app.usecase.SetupPrefs

internal val FactoryDefinitionJ: DefinitionFunction<DefinitionScope, ParametersHolder?, SetupPrefs?> =
    { SetupPrefs(get<ImportRepository>()) }
