package com.evdezo.smsmanager

import app.license.LicenseServerStandIn
import app.license.sync.ServerConfig
import com.evdezo.smsmanager.app.SmsManagerApplication
import app.filter.ContactLookup
import app.viewmodel.ConversationListViewModel
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.data.db.DefaultPatternSeeder
import com.evdezo.smsmanager.data.db.LicenseDatabaseReclassifier
import keystore.AndroidKeyStoreProvider
import kotlinx.coroutines.runBlocking
import org.koin.core.context.stopKoin

/**
 * The app as every Robolectric test runs it (robolectric.properties): the host stand-ins first — the
 * Android Keystore provider, and the licence server on 127.0.0.1 as the server setting — then the
 * real start; tests begin once its start-up work (licence integrity check, seeding) has finished.
 * One class loader serves every test, so the per-process statics the start and the screens read are
 * set back to a new process's values first. On terminate Koin stops and the database singleton is
 * dropped, as a process end would.
 */
class TestHostApplication : SmsManagerApplication() {
    val licenceServer = LicenseServerStandIn()

    override fun onCreate() {
        AndroidKeyStoreProvider.install()
        ServerConfig.baseUrl = licenceServer.url
        LicenseDatabaseReclassifier.running = false
        LicenseDatabaseReclassifier.cancelled = false
        DefaultPatternSeeder.failed = false
        DefaultPatternSeeder::class.java.getDeclaredField("seeded").apply { isAccessible = true }.set(null, false)
        ContactLookup.cachedContacts = null
        ContactLookup.nameCache.clear()
        ConversationListViewModel.cachedConversations = null
        super.onCreate()
        runBlocking { startup.join() }
    }

    override fun onTerminate() {
        stopKoin()
        dropDatabase()
        licenceServer.close()
        super.onTerminate()
    }

    companion object {
        /** Dropped, not closed: a query a cancelled screen started may still be running on it. */
        fun dropDatabase() = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }
}
