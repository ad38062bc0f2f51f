/*
 * Builds the singular UpdateSettingUseCase, not UpdateSettingsUseCase, over the resolved
 * SessionStorage.
 */
package app.di

import app.contract.SessionStorage
import app.settings.UpdateSettingUseCase

internal val FactoryDefinitionI: DefinitionFunction<DefinitionScope, ParametersHolder?, UpdateSettingUseCase?> =
    { UpdateSettingUseCase(get<SessionStorage>()) }
