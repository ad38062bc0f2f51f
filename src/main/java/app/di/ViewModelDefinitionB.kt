package app.di

import app.usecase.BackupUseCase
import app.usecase.ContactSync
import app.usecase.ConversationUseCase
import app.usecase.ExportUseCase
import app.usecase.MessageSync
import app.usecase.NotificationUseCase
import app.viewmodel.RulesViewModel

/**
 * Six positional dependencies, with ExportUseCase coming from FactoryDefinitionD. Their order must
 * match RulesViewModel's constructor.
 */
val ViewModelDefinitionB: DefinitionFunction<DefinitionScope, ParametersHolder?, RulesViewModel?> =
    { RulesViewModel(get<ConversationUseCase>(), get<ContactSync>(), get<MessageSync>(), get<NotificationUseCase>(), get<BackupUseCase>(), get<ExportUseCase>()) }
