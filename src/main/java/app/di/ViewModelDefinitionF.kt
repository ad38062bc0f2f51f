package app.di

import app.settings.SessionStore
import app.settings.TertiaryConnector
import app.settings.TertiaryRequestBuilder
import app.viewmodel.SpamPrefixesViewModel

/**
 * Public definition. It resolves connector, request builder and SessionStore, ignoring any
 * supplied parameters.
 */
val ViewModelDefinitionF: DefinitionFunction<DefinitionScope, ParametersHolder?, SpamPrefixesViewModel?> =
    { SpamPrefixesViewModel(get<TertiaryConnector>(), get<TertiaryRequestBuilder>(), get<SessionStore>()) }
