/*
 * Builds a SettingsViewModel from four resolved settings use cases in constructor order: get,
 * observe, UpdateSettingsUseCase, then UpdateSettingUseCase; parameters are ignored.
 */
package app.di

import app.settings.GetSettingsUseCase
import app.settings.ObserveSettingsUseCase
import app.settings.UpdateSettingUseCase
import app.settings.UpdateSettingsUseCase
import app.viewmodel.SettingsViewModel

val ViewModelDefinitionE: DefinitionFunction<DefinitionScope, ParametersHolder?, SettingsViewModel?> =
    { SettingsViewModel(get<GetSettingsUseCase>(), get<ObserveSettingsUseCase>(), get<UpdateSettingsUseCase>(), get<UpdateSettingUseCase>()) }
