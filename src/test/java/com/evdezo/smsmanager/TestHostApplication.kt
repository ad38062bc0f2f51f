package com.evdezo.smsmanager

import android.app.Application
import com.evdezo.smsmanager.data.db.AppDatabase
import keystore.AndroidKeyStoreProvider

/**
 * Host set-up for Robolectric tests (@Config(application = TestHostApplication::class)): installs the
 * Android Keystore stand-in before anything opens EncryptedSharedPreferences; libsqlcipher.so comes
 * from java.library.path (surefire argLine). On terminate the database singleton is closed and
 * dropped, as a process end would, so each test opens its own.
 */
class TestHostApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AndroidKeyStoreProvider.install()
    }

    override fun onTerminate() {
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.let {
            (it.get(null) as AppDatabase?)?.close()
            it.set(null, null)
        }
        super.onTerminate()
    }
}
