/*
 * Wires the app's object graph for Koin. startKoin registers the Android context and installs four
 * modules. Koin then builds each object on request, resolving its constructor parameters by type
 * from those modules. appModule and databaseModule hold single instances that live as long as the
 * app, so every consumer asking for the database, a preference store or a bound interface gets the
 * same object. repositoryModule declares view models, while factoryModule declares classes rebuilt
 * on each request. Definitions are checked only when first resolved, so a missing or mistyped
 * binding fails at runtime when something asks for it.
 */
package app.di

import android.content.Context
import app.notification.ClearBlockedUseCase
import app.blockrules.DeleteBlockRuleUseCase
import app.blockrules.GetBlockRulesUseCase
import app.contacts.ContactMapper
import app.contract.DatabaseGateway
import app.contract.ImportRepository
import app.contract.SessionStorage
import app.conversation.FilterStore
import app.conversation.GetConversationsUseCase
import app.conversation.ObserveConversationsUseCase
import app.contacts.ContactRepositoryImpl
import app.data.BlockedNotificationRepository
import app.data.MessageRepository
import app.data.MessageStorage
import app.data.ThemeStorage
import app.license.sync.LicensePrefs
import app.license.sync.RemoteSyncManager
import app.license.sync.ServerApi
import app.links.ClockProvider
import app.links.ZoneProvider
import app.links2.ImportPatternInitializer
import app.links2.PatternFactoryHolder
import app.links2.PatternSuggestionRunner
import app.links2.SpamDatabaseHolder
import app.links2.SpamPatternAnalyzer
import app.importer.ImportRepositoryImpl
import app.messages.GetBlockedMessagesUseCase
import app.messages.ObserveBlockedMessagesUseCase
import app.messenger.MessengerSendRepositoryImpl
import app.notification.DeleteBlockedNotificationUseCase
import app.notification.NotificationBlockerPrefs
import app.notification.ObserveBlockedNotificationsUseCase
import app.prefs.BroadcastReceiverHelper
import app.prefs.CallBlockingRepositories
import app.prefs2.PinnedConversationsPrefs
import app.prefs2.ThreadStatePrefs
import app.reporting.NotificationManager2
import app.repository.AccountRepositoryImpl
import app.repository.AppConfigRepositoryImpl
import app.repository.ArchiveConversationRepositoryImpl
import app.repository.ArchiveRepositoryImpl
import app.repository.BackupRepositoryImpl
import app.repository.BlockedMessagesRepositoryImpl
import app.repository.BlockedNotificationRepositoryImpl
import app.repository.BlockRuleRepository
import app.repository.BlockRuleRepositoryImpl
import app.repository.ClipboardRepositoryImpl
import app.repository.ComposeContactRepositoryImpl
import app.repository.ConversationCatalogRepositoryImpl
import app.repository.ConversationLifecycleRepositoryImpl
import app.repository.ConversationPresenceRepositoryImpl
import app.repository.CustomBlockListRepositoryImpl
import app.repository.CustomPermitListRepositoryImpl
import app.repository.LedgerRepositoryImpl
import app.repository.MessageAccessRepositoryImpl
import app.repository.MessageReclassifier
import app.repository.MessageRepositoryImpl
import app.repository.MessageReadRepositoryImpl
import app.repository.MessageStorageRepositoryImpl
import app.repository.MessengerDirectoryRepositoryImpl
import app.repository.ReminderRepositoryImpl
import app.repository.ReportAccessRepositoryImpl
import app.repository.ReportRepositoryImpl
import app.repository.SearchRepositoryImpl
import app.repository.SettingsRepository
import app.repository.SpamDetector
import app.repository.SyncRepositoryImpl
import app.repository.TemplateRepositoryImpl
import app.service.AnalyticsGateway
import app.service.BillingLedgerRepositoryImpl
import app.service.CounterpartyTransportProvider
import app.service.EndpointTransport
import app.service.InboxAccessService
import app.service.NotificationSettingsRepositoryImpl
import app.service.SecondaryStoreGateway
import app.service.SecondaryStoreMonitor
import app.service.SecondaryStoreReader
import app.service.SecondaryStoreSyncGateway
import app.service.SecondaryStoreWriter
import app.settings.GetSettingsUseCase
import app.settings.ObserveSettingsUseCase
import app.settings.SessionStorageRepositoryImpl
import app.settings.SettingsCache
import app.settings.SettingsSnapshotProvider
import app.settings.TertiaryAdapter
import app.settings.TertiaryClient
import app.settings.TertiaryConnector
import app.settings.TertiaryRequestBuilder
import app.settings.UpdateSettingUseCase
import app.settings.UpdateSettingsUseCase
import app.spam.AnalyzeSpamUseCase
import app.spam.MessageQueryService
import app.usecase.ArchiveUseCase
import app.usecase.BackupUseCase
import app.usecase.CheckBlockingUseCase
import app.usecase.CleanupUseCase
import app.usecase.ContactSync
import app.usecase.ConversationUseCase
import app.usecase.FilterCheckUseCase
import app.usecase.GetSpamMessagesUseCase
import app.usecase.MuteUseCase
import app.usecase.NotificationUseCase
import app.usecase.ObserveSpamMessagesUseCase
import app.usecase.PermissionChecker
import app.usecase.SetupPrefs
import app.usecase.ThreadSummaryUseCase
import app.usecase.core.SearchUseCase
import app.usecase.message.ArchiveRepository
import app.usecase.message.ConfigRepository
import app.usecase.message.DeleteMessageUseCase
import app.usecase.message.InboxRepository
import app.usecase.message.InsertMessageUseCase
import app.usecase.message.JournalRepository
import app.usecase.message.LedgerRepository
import app.usecase.message.MarkThreadAsReadUseCase
import app.usecase.message.MarkThreadAsSpamUseCase
import app.usecase.message.ReportRepository
import app.viewmodel.BlockedMessagesViewModel
import app.viewmodel.BlockedNotificationsViewModel
import app.viewmodel.BlockedNumbersImportViewModel
import app.viewmodel.CallBlockViewModel
import app.viewmodel.ConversationDetailViewModel
import app.viewmodel.ConversationListViewModel
import app.viewmodel.LicenseViewModel
import app.viewmodel.NewMessageViewModel
import app.viewmodel.NotificationBlockerViewModel
import app.viewmodel.RulesViewModel
import app.viewmodel.SettingsViewModel
import app.viewmodel.SpamMessagesViewModel
import app.viewmodel.SpamPatternsViewModel
import app.viewmodel.SpamPrefixesViewModel
import app.viewmodel.SuggestedPatternsViewModel
import com.evdezo.smsmanager.app.SmsManagerApplication
import com.evdezo.smsmanager.data.db.AppDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * يبدأ Koin بموديولات التطبيق الأربعة؛ يرمي استثناءً إن كان قد بدأ من قبل.
 */
fun startKoin(application: SmsManagerApplication) {
    // androidContext registers the Application, and appModule's androidApplication() reads it
    // back, so that call must stay inside this block; without it the first definition needing a
    // Context fails to resolve.
    org.koin.core.context.startKoin {
        androidContext(application)
        // Koin merges all four modules into one registry. A definition in one module can therefore
        // depend on a definition in any other, and the order of this list does not decide which
        // module can see which.
        modules(appModule, databaseModule, repositoryModule, factoryModule)
    }
}

val appModule: Module = module {
    // Exposes the Application as a plain Context, so each get() in these modules typed as Context
    // receives the application-wide context rather than a screen's.
    single<Context> { androidApplication() }
    // Clock and zone providers are singles, so every consumer that injects them reads time through
    // the same instances.
    single { ClockProvider() }
    single { ZoneProvider() }
}

/** نسخة واحدة من كل تعريف هنا طوال عمر التطبيق. */
val databaseModule: Module = module {
    // Built once from the Context above and shared by every definition that resolves AppDatabase,
    // including the DAO lookup a few lines below.
    single { AppDatabase.getDatabase(get()) }
    // Registered under the interface type only, as on the next lines. Asking for MessageRepository
    // works, but asking for MessageRepositoryImpl directly finds no definition.
    single<MessageRepository> { MessageRepositoryImpl(get()) }
    single<DatabaseGateway> { MessageReclassifier(get()) }
    // bind adds a second lookup type for the same single. get<SpamDetector>() and
    // get<MessageStorage>() both return one shared object; without bind, only SpamDetector is
    // resolvable from this line.
    single { SpamDetector(get()) } bind MessageStorage::class
    single<ThemeStorage> { SyncRepositoryImpl(get()) }
    // Same pattern: SettingsRepository is reachable both by its own class and as SessionStorage,
    // and both lookups return the one instance.
    single { SettingsRepository(get()) } bind SessionStorage::class
    // The DAO is taken from the shared database by hand because it has no definition of its own.
    // The second argument is still resolved by type.
    single<BlockRuleRepository> { BlockRuleRepositoryImpl(get<AppDatabase>().blockRuleDao(), get()) }
    single { SpamPatternAnalyzer(get()) }
    single<ImportRepository> { ImportRepositoryImpl(get()) }
    single { NotificationBlockerPrefs(get()) }
    single<BlockedNotificationRepository> { BlockedNotificationRepositoryImpl(get()) }
    single { PinnedConversationsPrefs(get()) }
    single { ThreadStatePrefs(get()) }
    single { BroadcastReceiverHelper(get()) }
    // The two list repositories are created inline and are not registered themselves. They can
    // only be reached through this holder, and each exists exactly once because the holder is a
    // single.
    single {
        CallBlockingRepositories(
            customBlockListRepository = CustomBlockListRepositoryImpl(
                get()
            ),
            customPermitListRepository = CustomPermitListRepositoryImpl(
                get()
            ),
        )
    }
    single { LicensePrefs(get()) }
    single { ServerApi() }
    // All four arguments are resolved by RemoteSyncManager's parameter types. Swapping their order
    // here changes nothing, but changing those types does.
    single { RemoteSyncManager(get(), get(), get(), get()) }
}

/** ViewModels الشاشات. */
val repositoryModule: Module = module {
    // viewModelOf resolves every constructor parameter by type from the modules above. Adding a
    // parameter to one of these view models therefore needs a matching definition, or creation
    // fails when the screen first requests it. Each instance is tied to the owner that requests
    // it, like any ViewModel.
    viewModelOf(::ConversationListViewModel)
    viewModelOf(::NewMessageViewModel)
    viewModelOf(::ConversationDetailViewModel)
    viewModelOf(::BlockedMessagesViewModel)
    viewModelOf(::SpamMessagesViewModel)
    viewModelOf(::RulesViewModel)
    viewModelOf(::SpamPatternsViewModel)
    viewModelOf(::SuggestedPatternsViewModel)
    viewModelOf(::SettingsViewModel)
    viewModelOf(::SpamPrefixesViewModel)
    viewModelOf(::BlockedNumbersImportViewModel)
    viewModelOf(::NotificationBlockerViewModel)
    viewModelOf(::BlockedNotificationsViewModel)
    viewModelOf(::LicenseViewModel)
    viewModelOf(::CallBlockViewModel)
}

/** كل تعريف هنا يُنشأ من جديد عند كل طلب. */
val factoryModule: Module = module {
    // factoryOf builds a fresh object on every get(), but its own dependencies are still resolved
    // by type. Singles from databaseModule are therefore shared across these otherwise separate
    // instances, while any state kept inside a factory-made object belongs to that one consumer.
    factoryOf(::AccountRepositoryImpl)
    factoryOf(::AppConfigRepositoryImpl)
    factoryOf(::BackupRepositoryImpl)
    factoryOf(::SearchRepositoryImpl)
    factoryOf(::MessageAccessRepositoryImpl)
    factoryOf(::LedgerRepositoryImpl)
    factoryOf(::ArchiveRepositoryImpl)
    factoryOf(::TemplateRepositoryImpl)
    factoryOf(::ConversationCatalogRepositoryImpl)
    factoryOf(::ConversationPresenceRepositoryImpl)
    factoryOf(::ArchiveConversationRepositoryImpl)
    factoryOf(::MessageStorageRepositoryImpl)
    factoryOf(::ComposeContactRepositoryImpl)
    factoryOf(::ReportAccessRepositoryImpl)
    factoryOf(::ReportRepositoryImpl)
    factoryOf(::ConversationLifecycleRepositoryImpl)
    factoryOf(::ReminderRepositoryImpl)
    factoryOf(::BlockedMessagesRepositoryImpl)
    factoryOf(::ClipboardRepositoryImpl)
    factoryOf(::MessageReadRepositoryImpl)
    factoryOf(::MessengerDirectoryRepositoryImpl)
    factoryOf(::MessengerSendRepositoryImpl)
    factoryOf(::ConversationUseCase)
    factoryOf(::ContactSync)
    factoryOf(::ArchiveUseCase)
    factoryOf(::MuteUseCase)
    factoryOf(::FilterCheckUseCase)
    factoryOf(::NotificationUseCase)
    factoryOf(::BackupUseCase)
    factoryOf(::ThreadSummaryUseCase)
    factoryOf(::CheckBlockingUseCase)
    factoryOf(::CleanupUseCase)
    factoryOf(::SetupPrefs)
    factoryOf(::PermissionChecker)
    factoryOf(::SecondaryStoreGateway)
    factoryOf(::SecondaryStoreReader)
    factoryOf(::SecondaryStoreWriter)
    factoryOf(::SecondaryStoreSyncGateway)
    factoryOf(::SecondaryStoreMonitor)
    factoryOf(::EndpointTransport)
    factoryOf(::CounterpartyTransportProvider)
    factoryOf(::InboxAccessService)
    factoryOf(::AnalyticsGateway)
    factoryOf(::NotificationSettingsRepositoryImpl)
    factoryOf(::BillingLedgerRepositoryImpl)
    factoryOf(::PatternSuggestionRunner)
    factoryOf(::PatternFactoryHolder)
    factoryOf(::SpamDatabaseHolder)
    factoryOf(::ImportPatternInitializer)
    // Unlike the other factories, this one takes its Context as a call-time parameter. Callers
    // must pass it with parametersOf(context); a plain get<ContactRepositoryImpl>() has no
    // parameter to destructure and fails.
    factory { (context: Context) -> ContactRepositoryImpl(context) }
    factoryOf(::ContactMapper)
    factoryOf(::ClearBlockedUseCase)
    factoryOf(::GetSettingsUseCase)
    factoryOf(::ObserveSettingsUseCase)
    factoryOf(::UpdateSettingsUseCase)
    factoryOf(::UpdateSettingUseCase)
    factoryOf(::SettingsSnapshotProvider)
    factoryOf(::SettingsCache)
    factoryOf(::TertiaryClient)
    factoryOf(::TertiaryAdapter)
    factoryOf(::TertiaryConnector)
    factoryOf(::TertiaryRequestBuilder)
    // Each request creates a new SessionStorageRepositoryImpl, separate from the SessionStorage
    // binding on SettingsRepository, which is a single.
    factoryOf(::SessionStorageRepositoryImpl)
    factoryOf(::GetConversationsUseCase)
    factoryOf(::ObserveConversationsUseCase)
    factoryOf(::FilterStore)
    factoryOf(::MarkThreadAsReadUseCase)
    factoryOf(::MarkThreadAsSpamUseCase)
    factoryOf(::InsertMessageUseCase)
    factoryOf(::DeleteMessageUseCase)
    // These six come from app.usecase.message and are registered under their own classes. Each
    // request resolves to a new instance of that exact class, independent of the similarly named
    // Impl factories registered above.
    factoryOf(::ArchiveRepository)
    factoryOf(::LedgerRepository)
    factoryOf(::ConfigRepository)
    factoryOf(::ReportRepository)
    factoryOf(::JournalRepository)
    factoryOf(::InboxRepository)
    factoryOf(::AnalyzeSpamUseCase)
    factoryOf(::NotificationManager2)
    factoryOf(::MessageQueryService)
    factoryOf(::GetBlockedMessagesUseCase)
    factoryOf(::ObserveBlockedMessagesUseCase)
    factoryOf(::GetSpamMessagesUseCase)
    factoryOf(::ObserveSpamMessagesUseCase)
    factoryOf(::GetBlockRulesUseCase)
    factoryOf(::DeleteBlockRuleUseCase)
    factoryOf(::ObserveBlockedNotificationsUseCase)
    factoryOf(::DeleteBlockedNotificationUseCase)
    factoryOf(::SearchUseCase)
}
