/*
 * Builds an ObserveSettingsUseCase over the resolved SessionStorage; supplied parameters are
 * ignored.
 */
package app.di

import app.contract.SessionStorage
import app.settings.ObserveSettingsUseCase

internal val FactoryDefinitionE: DefinitionFunction<DefinitionScope, ParametersHolder?, ObserveSettingsUseCase?> =
    { ObserveSettingsUseCase(get<SessionStorage>()) }
