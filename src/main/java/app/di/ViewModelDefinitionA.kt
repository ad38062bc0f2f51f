/*
 * Builds a SpamMessagesViewModel from four resolved dependencies, with the get calls in
 * constructor order: spam fetch, spam observe, inbox repository, then delete.
 */
package app.di

import app.usecase.message.DeleteMessageUseCase
import app.usecase.GetSpamMessagesUseCase
import app.usecase.ObserveSpamMessagesUseCase
import app.usecase.message.InboxRepository
import app.viewmodel.SpamMessagesViewModel

val ViewModelDefinitionA: DefinitionFunction<DefinitionScope, ParametersHolder?, SpamMessagesViewModel?> =
    { SpamMessagesViewModel(get<GetSpamMessagesUseCase>(), get<ObserveSpamMessagesUseCase>(), get<InboxRepository>(), get<DeleteMessageUseCase>()) }
