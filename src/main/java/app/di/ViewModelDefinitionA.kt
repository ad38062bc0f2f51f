package app.di

import app.data.ClipboardRepository
import app.data.DeleteMessageUseCase
import app.data.InboxRepository
import app.data.RouteRepository
import app.viewmodel.SpamMessagesViewModel

/**
 * Public, unlike the internal definitions. Arguments are positional, so their order must follow
 * SpamMessagesViewModel's constructor.
 */
val ViewModelDefinitionA: DefinitionFunction<DefinitionScope, ParametersHolder?, SpamMessagesViewModel?> =
    { SpamMessagesViewModel(get<ClipboardRepository>(), get<RouteRepository>(), get<InboxRepository>(), get<DeleteMessageUseCase>()) }
