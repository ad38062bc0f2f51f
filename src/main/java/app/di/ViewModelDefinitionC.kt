package app.di

import app.spam.AlertSender
import app.spam.AnalyzeSpamUseCase
import app.spam.BillingSender
import app.spam.InboxSender
import app.spam.MessageQueryService
import app.spam.MessageSender
import app.spam.ScheduleSender
import app.spam.SecondaryStoreGateway
import app.spam.SecondaryStoreMonitor
import app.spam.SecondaryStoreReader
import app.viewmodel.SpamPatternsViewModel

/**
 * Ten positional dependencies, each resolved separately on every call. Reordering them needs the
 * same change in SpamPatternsViewModel's constructor. Supplied parameters are ignored.
 */
val ViewModelDefinitionC: DefinitionFunction<DefinitionScope, ParametersHolder?, SpamPatternsViewModel?> =
    { SpamPatternsViewModel(get<SecondaryStoreGateway>(), get<SecondaryStoreReader>(), get<MessageQueryService>(), get<SecondaryStoreMonitor>(), get<MessageSender>(), get<InboxSender>(), get<AnalyzeSpamUseCase>(), get<AlertSender>(), get<BillingSender>(), get<ScheduleSender>()) }
