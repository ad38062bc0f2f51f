package app.di

import app.repository.SettingsRepository
import app.viewmodel.SpamPrefixesViewModel

/**
 * Public definition. It resolves the settings store, ignoring any supplied parameters.
 */
val ViewModelDefinitionF: DefinitionFunction<DefinitionScope, ParametersHolder?, SpamPrefixesViewModel?> =
    { SpamPrefixesViewModel(get<SettingsRepository>()) }
