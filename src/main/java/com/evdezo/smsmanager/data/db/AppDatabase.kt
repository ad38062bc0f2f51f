/*
 * Opens the app's Room database on a SQLCipher-encrypted file and hands out a single shared
 * instance through getDatabase. The passphrase is created once as random bytes and kept in
 * EncryptedSharedPreferences, so every later open reuses it. The numbered Migration objects step
 * an older file up to schema version 13 one version at a time. MessageIndexCallback is attached
 * when the database is built.
 */
package com.evdezo.smsmanager.data.db

import android.content.Context
import android.util.Base64
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import androidx.sqlite.db.SupportSQLiteDatabase
import com.evdezo.smsmanager.data.db.dao.AllowRuleDao
import com.evdezo.smsmanager.data.db.dao.BlockRuleDao
import com.evdezo.smsmanager.data.db.dao.BlockedCallDao
import com.evdezo.smsmanager.data.db.dao.BlockedNotificationDao
import com.evdezo.smsmanager.data.db.dao.CallBlockRuleDao
import com.evdezo.smsmanager.data.db.dao.MessageDao
import com.evdezo.smsmanager.data.db.dao.SettingsDao
import com.evdezo.smsmanager.data.db.dao.SpamFeedbackDao
import com.evdezo.smsmanager.data.db.dao.SpamPatternDao
import com.evdezo.smsmanager.data.db.entity.AllowRuleEntity
import com.evdezo.smsmanager.data.db.entity.SettingsEntity
import com.evdezo.smsmanager.data.db.entity.BlockRuleEntity
import com.evdezo.smsmanager.data.db.entity.BlockedCallEntity
import com.evdezo.smsmanager.data.db.entity.BlockedNotificationEntity
import com.evdezo.smsmanager.data.db.entity.CallBlockRuleEntity
import com.evdezo.smsmanager.data.db.entity.MessageEntity
import com.evdezo.smsmanager.data.db.entity.SpamFeedbackEntity
import com.evdezo.smsmanager.data.db.entity.SpamPatternEntity
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import java.security.SecureRandom

/**
 * Raising version requires a matching Migration in addMigrations; without one, Room throws when it
 * opens an older file, because no destructive fallback is configured.
 */
@Database(
    entities = [
        MessageEntity::class,
        BlockRuleEntity::class,
        AllowRuleEntity::class,
        SpamFeedbackEntity::class,
        SpamPatternEntity::class,
        SettingsEntity::class,
        BlockedCallEntity::class,
        CallBlockRuleEntity::class,
        BlockedNotificationEntity::class
    ],
    version = 13,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun messageDao(): MessageDao
    abstract fun blockRuleDao(): BlockRuleDao
    abstract fun allowRuleDao(): AllowRuleDao
    abstract fun spamFeedbackDao(): SpamFeedbackDao
    abstract fun spamPatternDao(): SpamPatternDao
    abstract fun settingsDao(): SettingsDao
    abstract fun blockedCallDao(): BlockedCallDao
    abstract fun callBlockRuleDao(): CallBlockRuleDao
    abstract fun blockedNotificationDao(): BlockedNotificationDao

    /**
     * getDatabase reads INSTANCE, and that instance is keyed with getOrCreatePassword; the
     * migrations are built once and shared by every build.
     */
    companion object {
        private const val DB_NAME = "sms_manager.db"

        /**
         * Volatile lets the unlocked read in getDatabase see an instance that another thread has
         * fully published.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * The master key lives in the Android Keystore, and the "db_encryption" file encrypts
         * names with AES256-SIV and values with AES256-GCM. On first run nothing is stored, so a
         * passphrase is generated and written; every later call returns the stored string. If that
         * entry is lost, a new passphrase would not match the one the existing file was keyed
         * with.
         */
        private fun getOrCreatePassword(context: Context): String {
            val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            val prefs = EncryptedSharedPreferences.create(
                "db_encryption",
                masterKeyAlias,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
            // With "" as the default, both a missing key and a blank value fall into the
            // generation branch.
            var password = prefs.getString("db_password", "")
            if (password.isNullOrBlank()) {
                val bytes = ByteArray(32)
                SecureRandom().nextBytes(bytes)
                // NO_WRAP keeps the text on one line; 32 bytes encode to 44 Base64 characters.
                password = Base64.encodeToString(bytes, Base64.NO_WRAP)
                // commit() writes synchronously, so the value is on disk before it is returned and used.
                prefs.edit().putString("db_password", password).commit()
            }
            // Non-null here: the value is either a non-blank stored string or the one just
            // generated.
            return password!!
        }

        /**
         * Room chains these from the file's stored version; for example, a file at version 9 runs
         * 9→10, 10→11, 11→12 and then 12→13.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite only accepts an added NOT NULL column if it has a default, so existing
                // patterns become language 'en' with is_default 0.
                db.execSQL("ALTER TABLE spam_patterns ADD COLUMN language TEXT NOT NULL DEFAULT 'en'")
                db.execSQL("ALTER TABLE spam_patterns ADD COLUMN is_default INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The existing settings row gets an empty prefix string.
                db.execSQL("ALTER TABLE app_settings ADD COLUMN spam_sender_prefixes TEXT NOT NULL DEFAULT ''")
            }
        }

        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE app_settings ADD COLUMN ring_blocked_spam INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE app_settings ADD COLUMN notification_ringtone TEXT NOT NULL DEFAULT ''")
            }
        }

        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // After migrating, Room checks the tables against the entities, so these columns
                // and their nullability have to match what the entity declares.
                db.execSQL(
                    """CREATE TABLE IF NOT EXISTS blocked_notifications (
                        id TEXT NOT NULL PRIMARY KEY,
                        package_name TEXT NOT NULL,
                        app_label TEXT,
                        title TEXT,
                        text TEXT,
                        reason TEXT NOT NULL,
                        timestamp INTEGER NOT NULL
                    )"""
                )
            }
        }

        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE app_settings ADD COLUMN font_scale_step INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Nullable with no default, so existing settings rows read NULL.
                db.execSQL("ALTER TABLE app_settings ADD COLUMN preferred_sub_id INTEGER")
            }
        }

        val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing messages get a NULL sub_id.
                db.execSQL("ALTER TABLE messages ADD COLUMN sub_id INTEGER")
            }
        }

        val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE app_settings ADD COLUMN hard_sender_names TEXT NOT NULL DEFAULT ''")
            }
        }

        val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing messages read 0 for date_delivered.
                db.execSQL("ALTER TABLE messages ADD COLUMN date_delivered INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    """CREATE TABLE IF NOT EXISTS allow_rules (
                        id TEXT NOT NULL PRIMARY KEY,
                        pattern TEXT NOT NULL,
                        name TEXT NOT NULL DEFAULT '',
                        is_enabled INTEGER NOT NULL DEFAULT 1,
                        created_at INTEGER NOT NULL,
                        updated_at INTEGER NOT NULL,
                        description TEXT NOT NULL DEFAULT ''
                    )"""
                )
                // The name follows Room's index_<table>_<column> pattern, which is what its schema
                // check compares against.
                db.execSQL("CREATE INDEX IF NOT EXISTS index_allow_rules_is_enabled ON allow_rules (is_enabled)")
            }
        }

        val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    """CREATE TABLE IF NOT EXISTS call_block_rules (
                        id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                        pattern TEXT NOT NULL,
                        is_enabled INTEGER NOT NULL DEFAULT 1,
                        created_at INTEGER NOT NULL
                    )"""
                )
                // The unique index makes a second row with the same pattern text a conflict.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_call_block_rules_pattern ON call_block_rules (pattern)")
                // blocked_calls is created in the same step, so a version-12 file gains both
                // tables together.
                db.execSQL("CREATE TABLE IF NOT EXISTS blocked_calls (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, number TEXT NOT NULL, timestamp INTEGER NOT NULL)")
            }
        }

        /**
         * Uses double-checked locking: the fast path returns a ready instance, and otherwise the
         * first caller under the lock loads the native library, fetches the passphrase and builds
         * the database. build() does not open the file; opening, and with it the migrations and
         * MessageIndexCallback.onOpen, happens on first use.
         */
        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // This is a non-local return out of getDatabase, so a thread that waited on the
                // lock hands back the instance the first thread built instead of building a second
                // one.
                INSTANCE?.let { return it }
                try {
                    // The SQLCipher native library has to be loaded before its open helper can be
                    // used; a load failure becomes a RuntimeException.
                    System.loadLibrary("sqlcipher")
                } catch (e: UnsatisfiedLinkError) {
                    throw RuntimeException("SQLCipher native library failed to load", e)
                }
                val password = getOrCreatePassword(context)
                // The application context is used so the singleton never holds on to an Activity.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    DB_NAME
                )
                .openHelperFactory(SupportOpenHelperFactory(password.toByteArray()))
                .addMigrations(
                    MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5,
                    MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9,
                    MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12,
                    MIGRATION_12_13
                )
                .addCallback(MessageIndexCallback())
                .build()
                // Assigned inside the lock, so later fast-path reads find it.
                INSTANCE = instance
                instance
            }
        }
    }
}
