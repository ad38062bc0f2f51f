package app.license.sync

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object LicenseWipeManager {
    /** دیتابیس، preference ها و فایل‌های filesDir و cacheDir را پاک می‌کند. */
    fun clearLocalData(context: Context) {
        // 1️⃣ پاک‌سازی فایل‌های دیتابیس sms_manager
        try {
            // Only names starting with "sms_manager" are removed, so that database's SQLite
            // companions (-journal, -wal, -shm) go too, and other databases stay.
            val dbPath = File(context.applicationInfo.dataDir, "databases")
            val dbFiles = dbPath.listFiles()
            // listFiles returns null when the directory is missing or unreadable, which makes this
            // step do nothing.
            dbFiles?.forEach { f: File ->
                if (f.name.startsWith("sms_manager") && f.delete()) {
                    Log.i("LicenseWipeManager", "Deleted ${f.name}")
                }
            }
        } catch (e: Exception) {
            Log.w("LicenseWipeManager", "DB clear failed: ${e.message}")
        }

        // 2️⃣ پاک‌سازی تمام SharedPreferences های شناخته‌شده برای اطمینان
        listOf(
            "sms_manager_prefs",
            "onboarding",
            "db_encryption",
            "noads_license",
            "pinned_conversations",
            "message_backup_prefs"
        ).forEach { prefName: String ->
            try {
                val sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE)
                // Blocks until the cleared file is written, so the data is gone before
                // markCompromised runs.
                sp.edit().clear().commit()          // commit (نه apply) تا پایان پاکسازی منتظر بمانیم
            } catch (e: Exception) {
                Log.w("LicenseWipeManager", "Pref clear failed for $prefName: ${e.message}")
            }
        }

        // 3️⃣ پاک‌سازی filesDir و cacheDir
        try {
            // پاک‌سازی تمام فایل‌های filesDir
            val filesDir = context.filesDir
            // File.delete removes only files and empty directories, so non-empty subdirectories
            // remain. SharedPreferences files live outside filesDir and are not touched here.
            filesDir.listFiles()?.forEach { it.delete() }
            // پاک‌سازی تمام فایل‌های cacheDir
            val cacheDir = context.cacheDir
            cacheDir.listFiles()?.forEach { it.delete() }
        } catch (e: Exception) {
            Log.w("LicenseWipeManager", "Cache clear failed: ${e.message}")
        }
    }

    /**
     * وضعیت compromised را در SharedPreferences ثبت می‌کند.
     * اگر نوشتن شکست بخورد، exception پرتاب نمی‌شود و فقط خطا لاگ می‌شود.
     */
    fun markCompromised(context: Context) {
        // ذخیره وضعیت در فایل اختصاصی 'noads_compromised'
        try {
            val sp = context.applicationContext
                .getSharedPreferences("noads_compromised", Context.MODE_PRIVATE)
            // Synchronous write. isCompromised reads this file first, so the flag holds even if
            // the apply below has not landed yet.
            sp.edit().putBoolean("compromised", true).commit()
        } catch (e: Exception) {
            Log.w("LicenseWipeManager", "Marker write failed: ${e.message}")
        }

        // ذخیره وضعیت در LicensePrefs
        try {
            val licensePrefs = LicensePrefs(context.applicationContext)
            licensePrefs.getPreferences()
                ?.edit()
                ?.putBoolean("compromised", true)
                ?.apply()
        } catch (e: Exception) {
            Log.w("LicenseWipeManager", "License flag failed: ${e.message}")
        }
    }

    /**
     * نسخه‌ی coroutine برای پاک‌سازی داده‌های محلی و ثبت فلگ compromised روی Dispatchers.IO.
     */
    @JvmStatic
    suspend fun writeCompromisedFlag(context: Context) {
        // The wipe runs before the marker writes so it cannot erase them. "noads_compromised" is
        // not in the cleared list.
        withContext(Dispatchers.IO) {
            clearLocalData(context)
            markCompromised(context)
        }
    }

    /** آیا نشانک بی اعتباری مجوز قبلاً ثبت شده است؟ (خطاها را نادیده می‌گیرد). */
    @JvmStatic
    fun isCompromised(context: Context): Boolean {
        // ابتدا فایل 'noads_compromised'
        try {
            val sp = context.applicationContext
                .getSharedPreferences("noads_compromised", Context.MODE_PRIVATE)
            // A true here returns at once, and the LicensePrefs copy is only a second source.
            if (sp.getBoolean("compromised", false)) return true
        } catch (e: Exception) {
            Log.w("LicenseWipeManager", "Marker read failed: ${e.message}")
        }

        // سپس بررسی وضعیت در LicensePrefs
        return try {
            val licensePrefs = LicensePrefs(context.applicationContext)
            // A null preferences object or any read error counts as not compromised.
            licensePrefs.getPreferences()?.getBoolean("compromised", false) ?: false
        } catch (e: Exception) {
            Log.w("LicenseWipeManager", "License flag read failed: ${e.message}")
            false
        }
    }

}
