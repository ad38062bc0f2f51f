/*
 * Robolectric tests for the licence flow. A manual refresh and a sender report fail validation
 * before any request is made. The start-up integrity check reports once and then wipes the app.
 * Remote sync needs a saved licence status and wipes the app when it fails verification. Before
 * each test, ServerConfig.baseUrl is pointed at a local server object that records each request as
 * a path and body pair, and that object is closed after the test.
 */
package app.license

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.license.sync.IntegrityCheckJob
import app.license.sync.LicensePrefs
import app.license.sync.LicenseWipeManager
import app.license.sync.RemoteSyncManager
import app.license.sync.RemoteSyncManager.SyncResult
import app.license.sync.ServerApi
import app.license.sync.ServerConfig
import app.license.sync.reportSender
import app.links.AppContext
import app.result.AppError
import app.result.Result
import app.viewmodel.LicenseViewModel
import com.evdezo.smsmanager.TestHostApplication
import com.evdezo.smsmanager.data.db.AppDatabase
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class LicenseSyncTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = LicenseServerStandIn()
    /**
     * Built lazily, from the application context, the first time a test reads it.
     */
    private val prefs by lazy { LicensePrefs(context) }

    @Before
    fun pointAtStandIn() {
        // This runs before any manager is built, so requests made during the test reach [server].
        ServerConfig.baseUrl = server.url
    }

    @After
    fun stop() = server.close()

    private fun manager() = RemoteSyncManager(context, AppDatabase.getDatabase(context), ServerApi(), prefs)

    @Test
    fun syncButtonAndSenderReportStopAtTheSignatureCheckWithoutARequest() = runBlocking {
        // Both the refresh and the report fail with a ValidationError. The empty request list
        // shows that neither one reached the network.
        val result = LicenseViewModel(manager(), prefs).refreshLicense()
        assertTrue(result.toString(), (result as Result.Failure).error is AppError.ValidationError)
        assertTrue((manager().reportSender("+98912", "ad", "safe_to_ad") as Result.Failure).error is AppError.ValidationError)
        assertEquals(emptyList<Pair<String, String>>(), server.requests)
    }

    @Test
    fun integrityCheckAtStartResetsThisBuildAndEveryLaterRunWipesAgain() = runBlocking {
        // The app's start ran the check against the server setting (the host's stand-in).
        val (path, body) = (context as TestHostApplication).licenceServer.requests.single()
        // The single recorded request is the compromise report, sent with the reason
        // signature-mismatch.
        assertEquals("/api/v1/report-compromised", path)
        assertTrue(body, body.contains("\"reason\":\"signature-mismatch\""))
        assertTrue(LicenseWipeManager.isCompromised(context))
        // Once compromised, every run wipes again and reports nothing more.
        context.getSharedPreferences("sms_manager_prefs", 0).edit().putBoolean("x", true).commit()
        assertTrue(IntegrityCheckJob(context).validate())
        assertFalse(context.getSharedPreferences("sms_manager_prefs", 0).contains("x"))
        assertEquals(1, context.licenceServer.requests.size)
        assertEquals(0, server.requests.size)
    }

    @Test
    fun remoteSyncNeedsRegistrationAndARefusalWipesTheApp() = runBlocking {
        val dbFile = File(context.applicationInfo.dataDir, "databases/sms_manager.db")
        // Opening a writable database creates the file, so its later deletion can be checked.
        AppDatabase.getDatabase(context).openHelper.writableDatabase
        assertTrue(dbFile.exists())
        // With no saved licence status, runSync returns not_registered and sends nothing.
        assertEquals(SyncResult(false, "not_registered"), manager().runSync())
        assertEquals(0, server.requests.size)
        // A saved Trial status lets the sync go ahead. It posts to /api/v1/verify, returns wiped,
        // clears the registration and deletes the database file.
        prefs.saveLicenseStatus("Trial", null, null)
        assertEquals(SyncResult(false, "wiped", wiped = true), manager().runSync())
        assertEquals("/api/v1/verify", server.requests.single().first)
        assertFalse(prefs.isRegistered())
        assertFalse(dbFile.exists())
    }

    @Test
    fun unreachableServerEndsTheSyncWithTheConnectionError() = runBlocking {
        // An https base has no local fallback, so the list holds this closed port alone.
        ServerConfig.baseUrl = "https://127.0.0.1:" + ServerSocket(0).use { it.localPort }
        prefs.saveLicenseStatus("Trial", null, null)
        val result = manager().runSync()
        // The result is neither licensed nor wiped, and its status carries the connection error
        // text.
        assertFalse(result.licensed || result.wiped)
        assertTrue(result.status, result.status.startsWith("Failed to connect to /127.0.0.1:"))
    }
}
