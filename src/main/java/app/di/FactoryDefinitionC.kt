/*
 * Builds a GetSettingsUseCase over the resolved SessionStorage, ignoring any supplied parameters.
 */
package app.di

import app.contract.SessionStorage
import app.settings.GetSettingsUseCase

internal val FactoryDefinitionC: DefinitionFunction<DefinitionScope, ParametersHolder?, GetSettingsUseCase?> =
    { GetSettingsUseCase(get<SessionStorage>()) }
