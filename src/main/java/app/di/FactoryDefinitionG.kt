/*
 * Builds an UpdateSettingsUseCase over the resolved SessionStorage; supplied parameters are
 * ignored.
 */
package app.di

import app.contract.SessionStorage
import app.settings.UpdateSettingsUseCase

internal val FactoryDefinitionG: DefinitionFunction<DefinitionScope, ParametersHolder?, UpdateSettingsUseCase?> =
    { UpdateSettingsUseCase(get<SessionStorage>()) }
