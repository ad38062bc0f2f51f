/*
 * Defines the SQLite schema of nine tables and opens, checks, clears and tracks that database
 * through the Room runtime. createOpenHelper wraps a RoomOpenHelper delegate that creates or drops
 * every table, checks each live table against an expected column and index list, and on open binds
 * the database and starts the invalidation tracker before user callbacks run.
 * createInvalidationTracker must name the same nine tables so that change notifications cover each
 * of them. DAO accessors hand out one lazily built instance per DAO type, each holding a reference
 * to this database. The schema text, the validation maps, the tracker list and clearAllTables all
 * list the same tables, so a table or column change must be made in each of them.
 */
package com.evdezo.smsmanager.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.evdezo.smsmanager.data.db.dao.AllowRuleDao
import com.evdezo.smsmanager.data.db.dao.BlockRuleDao
import com.evdezo.smsmanager.data.db.dao.BlockedCallDao
import com.evdezo.smsmanager.data.db.dao.BlockedNotificationDao
import com.evdezo.smsmanager.data.db.dao.CallBlockRuleDao
import com.evdezo.smsmanager.data.db.dao.MessageDao
import com.evdezo.smsmanager.data.db.dao.MessageDaoImpl
import com.evdezo.smsmanager.data.db.dao.SettingsDao
import com.evdezo.smsmanager.data.db.dao.SpamFeedbackDao
import com.evdezo.smsmanager.data.db.dao.SpamPatternDao
import app.data.AllowRuleDaoImpl
import app.data.BlockRuleDaoImpl
import app.data.BlockedCallDaoImpl
import app.data.BlockedNotificationDaoImpl
import app.data.CallBlockRuleDaoImpl
import app.data.SettingsDaoImpl
import app.data.SpamFeedbackDaoImpl
import app.data.SpamPatternDaoImpl
import java.util.Collections

/**
 * Concrete database behind AppDatabase; all state it keeps is the nine lazy DAO holders plus what
 * RoomDatabase itself holds (mDatabase, mCallbacks, the open helper and the tracker).
 */
@Suppress("unused")
class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls to messageDao() still build
     * exactly one MessageDaoImpl, and every later call returns that same object for the life of
     * this database instance.
     */
    private val _messageDao: Lazy<MessageDao> = lazy {
        MessageDaoImpl(this)
    }

    /**
     * Same pattern as the message DAO: nothing is constructed until blockRuleDao() is first
     * called, so an app that never touches block rules never builds this DAO.
     */
    private val _blockRuleDao: Lazy<BlockRuleDao> = lazy {
        BlockRuleDaoImpl(this)
    }

    private val _allowRuleDao: Lazy<AllowRuleDao> = lazy {
        AllowRuleDaoImpl(this)
    }

    private val _spamPatternDao: Lazy<SpamPatternDao> = lazy {
        SpamPatternDaoImpl(this)
    }

    /**
     * Each holder passes this database into its DAO, so a DAO is tied to the instance that created
     * it and is not shared across separate AppDatabase_Impl objects.
     */
    private val _spamFeedbackDao: Lazy<SpamFeedbackDao> = lazy {
        SpamFeedbackDaoImpl(this)
    }

    private val _settingsDao: Lazy<SettingsDao> = lazy {
        SettingsDaoImpl(this)
    }

    private val _blockedNotificationDao: Lazy<BlockedNotificationDao> = lazy {
        BlockedNotificationDaoImpl(this)
    }

    /**
     * The call-block DAO works against call_block_rules, whose unique index on pattern means this
     * DAO cannot hold two rows with the same pattern text.
     */
    private val _callBlockRuleDao: Lazy<CallBlockRuleDao> = lazy {
        CallBlockRuleDaoImpl(this)
    }

    private val _blockedCallDao: Lazy<BlockedCallDao> = lazy {
        BlockedCallDaoImpl(this)
    }

    /**
     * Called by RoomDatabase during setup with the builder's configuration; it returns the helper
     * that will later open the file, and no table is touched until a readable or writable database
     * is requested.
     */
    public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The delegate is built for schema version 13; the two strings passed after it are the
        // identity hash and legacy hash that RoomOpenHelper checks against room_master_table, and
        // the first one must stay identical to the value written by createAllTables below.
        val _helper: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(13) {
            // Runs on a brand-new file and after dropAllTables during a destructive rebuild; every
            // statement uses IF NOT EXISTS, so running it over tables that already exist leaves
            // them as they are.
            public override fun createAllTables(db: SupportSQLiteDatabase) {
                // Text ids are the primary key here, so the caller must supply every id; nullable
                // columns are exactly those without NOT NULL (contact_name, body, spam_reason, the
                // mms and attachment text fields, sub_id), and the validation map below must mark
                // the same ones as nullable.
                db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `thread_id` TEXT NOT NULL, `address` TEXT NOT NULL, `contact_name` TEXT, `body` TEXT, `type` TEXT NOT NULL, `status` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `dateSent` INTEGER NOT NULL, `read` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `errorCode` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `is_spam` INTEGER NOT NULL, `spam_score` REAL NOT NULL, `spam_reason` TEXT, `mmsSubject` TEXT, `mmsContentType` TEXT, `attachmentUri` TEXT, `attachmentMimeType` TEXT, `attachmentSize` INTEGER NOT NULL, `attachmentFileName` TEXT, `sub_id` INTEGER, `date_delivered` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // The five message indexes are separate single-column indexes, so a query
                // filtering on both thread_id and timestamp can use only one of them.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_thread_id` ON `messages` (`thread_id`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_address` ON `messages` (`address`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_timestamp` ON `messages` (`timestamp`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_status` ON `messages` (`status`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_messages_is_spam` ON `messages` (`is_spam`)")
                // block_rules requires a non-null description and block_count, so inserts must
                // provide values even when a rule has no text or hits yet.
                db.execSQL("CREATE TABLE IF NOT EXISTS `block_rules` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `pattern` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `description` TEXT NOT NULL, `block_count` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_block_rules_type` ON `block_rules` (`type`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_block_rules_is_enabled` ON `block_rules` (`is_enabled`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `allow_rules` (`id` TEXT NOT NULL, `pattern` TEXT NOT NULL, `name` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_allow_rules_is_enabled` ON `allow_rules` (`is_enabled`)")
                // spam_patterns mixes snake_case names with the camelCase isRegex column; the
                // validation map repeats that exact spelling, and renaming either side alone makes
                // the open fail validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `spam_patterns` (`id` TEXT NOT NULL, `pattern` TEXT NOT NULL, `isRegex` INTEGER NOT NULL, `weight` REAL NOT NULL, `category` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `hit_count` INTEGER NOT NULL, `language` TEXT NOT NULL, `is_default` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_spam_patterns_category` ON `spam_patterns` (`category`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_spam_patterns_is_enabled` ON `spam_patterns` (`is_enabled`)")
                db.execSQL("CREATE TABLE IF NOT EXISTS `spam_feedback` (`id` TEXT NOT NULL, `message_id` TEXT NOT NULL, `is_spam` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `source` TEXT NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_spam_feedback_message_id` ON `spam_feedback` (`message_id`)")
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_spam_feedback_timestamp` ON `spam_feedback` (`timestamp`)")
                // Settings live in a table keyed by an integer id with no AUTOINCREMENT; only
                // preferred_sub_id may be null, so every other setting needs a stored value on
                // each write.
                db.execSQL("CREATE TABLE IF NOT EXISTS `app_settings` (`id` INTEGER NOT NULL, `spam_detection_enabled` INTEGER NOT NULL, `blocking_enabled` INTEGER NOT NULL, `notifications_enabled` INTEGER NOT NULL, `ring_blocked_spam` INTEGER NOT NULL, `spam_threshold` REAL NOT NULL, `ml_model_enabled` INTEGER NOT NULL, `auto_update_spam_patterns` INTEGER NOT NULL, `update_interval_hours` INTEGER NOT NULL, `max_message_length` INTEGER NOT NULL, `archive_old_messages` INTEGER NOT NULL, `archive_after_days` INTEGER NOT NULL, `theme_mode` TEXT NOT NULL, `language` TEXT NOT NULL, `spam_sender_prefixes` TEXT NOT NULL, `hard_sender_names` TEXT NOT NULL, `notification_ringtone` TEXT NOT NULL, `font_scale_step` INTEGER NOT NULL, `preferred_sub_id` INTEGER, PRIMARY KEY(`id`))")
                // blocked_notifications has no index, so lookups by package_name or timestamp scan
                // the whole table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_notifications` (`id` TEXT NOT NULL, `package_name` TEXT NOT NULL, `app_label` TEXT, `title` TEXT, `text` TEXT, `reason` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after rows
                // are deleted, because the highest id is kept in sqlite_sequence.
                db.execSQL("CREATE TABLE IF NOT EXISTS `call_block_rules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pattern` TEXT NOT NULL, `is_enabled` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)")
                // The unique index rejects a second call-block rule with the same pattern string;
                // comparison is exact text, so a pattern that differs only by spacing or a leading
                // plus counts as a different row.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_call_block_rules_pattern` ON `call_block_rules` (`pattern`)")
                // blocked_calls has no index and no uniqueness on number, so the same number may
                // be logged many times, once per row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_calls` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
                // room_master_table holds the schema identity that RoomOpenHelper reads on later
                // opens to tell whether the file matches this schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE overwrites any earlier row with the same id, so rerunning
                // table creation leaves a single identity row holding the hash shown here.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '271f5a28c09f41bd091ed510765ec030')")
            }

            // Drops all nine tables, then tells each registered callback about the destructive
            // migration; callbacks therefore see a database with none of these tables left in it.
            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `messages`")
                db.execSQL("DROP TABLE IF EXISTS `block_rules`")
                db.execSQL("DROP TABLE IF EXISTS `allow_rules`")
                db.execSQL("DROP TABLE IF EXISTS `spam_patterns`")
                db.execSQL("DROP TABLE IF EXISTS `spam_feedback`")
                db.execSQL("DROP TABLE IF EXISTS `app_settings`")
                db.execSQL("DROP TABLE IF EXISTS `blocked_notifications`")
                db.execSQL("DROP TABLE IF EXISTS `call_block_rules`")
                db.execSQL("DROP TABLE IF EXISTS `blocked_calls`")
                // mCallbacks is read into a local once, so a null list skips notification entirely
                // instead of failing.
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onDestructiveMigration(db)
                    }
                }
            }

            // Runs only after the tables exist and forwards to each user callback, so seeding code
            // in a callback can write into any of the nine tables.
            public override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onCreate(db)
                    }
                }
            }

            // Order matters here: mDatabase is set and the invalidation tracker is initialised
            // before user onOpen callbacks run, so the tracker is ready before a callback touches
            // the database.
            public override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }

            // Nothing needs to happen before migrations run for this schema.
            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
            }

            // After migrations, any FTS sync triggers are removed; with no FTS tables declared in
            // this schema there is normally nothing for it to drop.
            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            // Builds the expected shape of each table in turn and compares it with what
            // TableInfo.read finds in the live file; the first mismatch returns a failed result,
            // so later tables are not checked. For example, if block_rules and blocked_calls both
            // differ, the message names only block_rules.
            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // The constructor argument is only an initial capacity; it matches the 24 columns
                // listed below, but adding a column would still work, since a HashMap grows.
                val _columnsMessages: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(24)
                // TableInfo.Column takes name, declared type, not-null flag, position in the
                // primary key (1 here, 0 for non-key columns), default value and origin; id is the
                // sole key column, so it alone has position 1.
                _columnsMessages.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsMessages.put("thread_id", TableInfo.Column("thread_id", "TEXT", true, 0, null, 1))
                _columnsMessages.put("address", TableInfo.Column("address", "TEXT", true, 0, null, 1))
                _columnsMessages.put("contact_name", TableInfo.Column("contact_name", "TEXT", false, 0, null, 1))
                _columnsMessages.put("body", TableInfo.Column("body", "TEXT", false, 0, null, 1))
                _columnsMessages.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                _columnsMessages.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
                _columnsMessages.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                _columnsMessages.put("dateSent", TableInfo.Column("dateSent", "INTEGER", true, 0, null, 1))
                _columnsMessages.put("read", TableInfo.Column("read", "INTEGER", true, 0, null, 1))
                _columnsMessages.put("locked", TableInfo.Column("locked", "INTEGER", true, 0, null, 1))
                _columnsMessages.put("errorCode", TableInfo.Column("errorCode", "INTEGER", true, 0, null, 1))
                _columnsMessages.put("seen", TableInfo.Column("seen", "INTEGER", true, 0, null, 1))
                _columnsMessages.put("is_spam", TableInfo.Column("is_spam", "INTEGER", true, 0, null, 1))
                _columnsMessages.put("spam_score", TableInfo.Column("spam_score", "REAL", true, 0, null, 1))
                _columnsMessages.put("spam_reason", TableInfo.Column("spam_reason", "TEXT", false, 0, null, 1))
                _columnsMessages.put("mmsSubject", TableInfo.Column("mmsSubject", "TEXT", false, 0, null, 1))
                _columnsMessages.put("mmsContentType", TableInfo.Column("mmsContentType", "TEXT", false, 0, null, 1))
                _columnsMessages.put("attachmentUri", TableInfo.Column("attachmentUri", "TEXT", false, 0, null, 1))
                _columnsMessages.put("attachmentMimeType", TableInfo.Column("attachmentMimeType", "TEXT", false, 0, null, 1))
                _columnsMessages.put("attachmentSize", TableInfo.Column("attachmentSize", "INTEGER", true, 0, null, 1))
                _columnsMessages.put("attachmentFileName", TableInfo.Column("attachmentFileName", "TEXT", false, 0, null, 1))
                // sub_id is the only INTEGER column in messages declared without NOT NULL, so it
                // is flagged false here to match the create statement.
                _columnsMessages.put("sub_id", TableInfo.Column("sub_id", "INTEGER", false, 0, null, 1))
                _columnsMessages.put("date_delivered", TableInfo.Column("date_delivered", "INTEGER", true, 0, null, 1))
                // An empty foreign-key set means the live table must also have no foreign keys, or
                // the comparison fails.
                val _foreignKeysMessages: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                // Index entries give name, unique flag, columns and sort orders; each must match
                // the CREATE INDEX statements above, so a missing index_messages_status in the
                // file also fails validation.
                val _indicesMessages: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(5)
                _indicesMessages.add(TableInfo.Index("index_messages_thread_id", false, listOf("thread_id"), listOf("ASC")))
                _indicesMessages.add(TableInfo.Index("index_messages_address", false, listOf("address"), listOf("ASC")))
                _indicesMessages.add(TableInfo.Index("index_messages_timestamp", false, listOf("timestamp"), listOf("ASC")))
                _indicesMessages.add(TableInfo.Index("index_messages_status", false, listOf("status"), listOf("ASC")))
                _indicesMessages.add(TableInfo.Index("index_messages_is_spam", false, listOf("is_spam"), listOf("ASC")))
                // The expected table combines columns, foreign keys and indexes; equals compares
                // all three against what was read, not just the column list.
                val _infoMessages: TableInfo = TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages)
                val _existingMessages: TableInfo = TableInfo.read(db, "messages")
                // On mismatch the returned message prints both shapes side by side, which is the
                // quickest way to see which column or index a migration left wrong.
                if (!_infoMessages.equals(_existingMessages)) {
                    return RoomOpenHelper.ValidationResult(false, "messages(com.evdezo.smsmanager.data.db.entity.MessageEntity).\n" + " Expected:\n" + _infoMessages + "\n" + " Found:\n" + _existingMessages)
                }
                // block_rules is checked next, with two non-unique indexes; a migration must leave
                // both type and is_enabled indexed for this check to pass.
                val _columnsBlockRules: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
                _columnsBlockRules.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsBlockRules.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsBlockRules.put("type", TableInfo.Column("type", "TEXT", true, 0, null, 1))
                _columnsBlockRules.put("pattern", TableInfo.Column("pattern", "TEXT", true, 0, null, 1))
                _columnsBlockRules.put("is_enabled", TableInfo.Column("is_enabled", "INTEGER", true, 0, null, 1))
                _columnsBlockRules.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, 1))
                _columnsBlockRules.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1))
                _columnsBlockRules.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
                _columnsBlockRules.put("block_count", TableInfo.Column("block_count", "INTEGER", true, 0, null, 1))
                val _foreignKeysBlockRules: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesBlockRules: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
                _indicesBlockRules.add(TableInfo.Index("index_block_rules_type", false, listOf("type"), listOf("ASC")))
                _indicesBlockRules.add(TableInfo.Index("index_block_rules_is_enabled", false, listOf("is_enabled"), listOf("ASC")))
                val _infoBlockRules: TableInfo = TableInfo("block_rules", _columnsBlockRules, _foreignKeysBlockRules, _indicesBlockRules)
                val _existingBlockRules: TableInfo = TableInfo.read(db, "block_rules")
                if (!_infoBlockRules.equals(_existingBlockRules)) {
                    return RoomOpenHelper.ValidationResult(false, "block_rules(com.evdezo.smsmanager.data.db.entity.BlockRuleEntity).\n" + " Expected:\n" + _infoBlockRules + "\n" + " Found:\n" + _existingBlockRules)
                }
                // allow_rules expects seven columns and one index on is_enabled; description is
                // non-null here as in the create statement.
                val _columnsAllowRules: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
                _columnsAllowRules.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsAllowRules.put("pattern", TableInfo.Column("pattern", "TEXT", true, 0, null, 1))
                _columnsAllowRules.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
                _columnsAllowRules.put("is_enabled", TableInfo.Column("is_enabled", "INTEGER", true, 0, null, 1))
                _columnsAllowRules.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, 1))
                _columnsAllowRules.put("updated_at", TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1))
                _columnsAllowRules.put("description", TableInfo.Column("description", "TEXT", true, 0, null, 1))
                val _foreignKeysAllowRules: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesAllowRules: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                _indicesAllowRules.add(TableInfo.Index("index_allow_rules_is_enabled", false, listOf("is_enabled"), listOf("ASC")))
                val _infoAllowRules: TableInfo = TableInfo("allow_rules", _columnsAllowRules, _foreignKeysAllowRules, _indicesAllowRules)
                val _existingAllowRules: TableInfo = TableInfo.read(db, "allow_rules")
                if (!_infoAllowRules.equals(_existingAllowRules)) {
                    return RoomOpenHelper.ValidationResult(false, "allow_rules(com.evdezo.smsmanager.data.db.entity.AllowRuleEntity).\n" + " Expected:\n" + _infoAllowRules + "\n" + " Found:\n" + _existingAllowRules)
                }
                // spam_patterns expects ten columns; weight must be REAL and isRegex INTEGER
                // exactly as declared, because the declared type is part of the comparison.
                val _columnsSpamPatterns: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(10)
                _columnsSpamPatterns.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsSpamPatterns.put("pattern", TableInfo.Column("pattern", "TEXT", true, 0, null, 1))
                _columnsSpamPatterns.put("isRegex", TableInfo.Column("isRegex", "INTEGER", true, 0, null, 1))
                _columnsSpamPatterns.put("weight", TableInfo.Column("weight", "REAL", true, 0, null, 1))
                _columnsSpamPatterns.put("category", TableInfo.Column("category", "TEXT", true, 0, null, 1))
                _columnsSpamPatterns.put("is_enabled", TableInfo.Column("is_enabled", "INTEGER", true, 0, null, 1))
                _columnsSpamPatterns.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, 1))
                _columnsSpamPatterns.put("hit_count", TableInfo.Column("hit_count", "INTEGER", true, 0, null, 1))
                _columnsSpamPatterns.put("language", TableInfo.Column("language", "TEXT", true, 0, null, 1))
                _columnsSpamPatterns.put("is_default", TableInfo.Column("is_default", "INTEGER", true, 0, null, 1))
                val _foreignKeysSpamPatterns: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesSpamPatterns: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
                _indicesSpamPatterns.add(TableInfo.Index("index_spam_patterns_category", false, listOf("category"), listOf("ASC")))
                _indicesSpamPatterns.add(TableInfo.Index("index_spam_patterns_is_enabled", false, listOf("is_enabled"), listOf("ASC")))
                val _infoSpamPatterns: TableInfo = TableInfo("spam_patterns", _columnsSpamPatterns, _foreignKeysSpamPatterns, _indicesSpamPatterns)
                val _existingSpamPatterns: TableInfo = TableInfo.read(db, "spam_patterns")
                if (!_infoSpamPatterns.equals(_existingSpamPatterns)) {
                    return RoomOpenHelper.ValidationResult(false, "spam_patterns(com.evdezo.smsmanager.data.db.entity.SpamPatternEntity).\n" + " Expected:\n" + _infoSpamPatterns + "\n" + " Found:\n" + _existingSpamPatterns)
                }
                // spam_feedback has no foreign key to messages, so rows may keep a message_id
                // whose message has been deleted.
                val _columnsSpamFeedback: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
                _columnsSpamFeedback.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsSpamFeedback.put("message_id", TableInfo.Column("message_id", "TEXT", true, 0, null, 1))
                _columnsSpamFeedback.put("is_spam", TableInfo.Column("is_spam", "INTEGER", true, 0, null, 1))
                _columnsSpamFeedback.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                _columnsSpamFeedback.put("source", TableInfo.Column("source", "TEXT", true, 0, null, 1))
                val _foreignKeysSpamFeedback: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesSpamFeedback: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
                _indicesSpamFeedback.add(TableInfo.Index("index_spam_feedback_message_id", false, listOf("message_id"), listOf("ASC")))
                _indicesSpamFeedback.add(TableInfo.Index("index_spam_feedback_timestamp", false, listOf("timestamp"), listOf("ASC")))
                val _infoSpamFeedback: TableInfo = TableInfo("spam_feedback", _columnsSpamFeedback, _foreignKeysSpamFeedback, _indicesSpamFeedback)
                val _existingSpamFeedback: TableInfo = TableInfo.read(db, "spam_feedback")
                if (!_infoSpamFeedback.equals(_existingSpamFeedback)) {
                    return RoomOpenHelper.ValidationResult(false, "spam_feedback(com.evdezo.smsmanager.data.db.entity.SpamFeedbackEntity).\n" + " Expected:\n" + _infoSpamFeedback + "\n" + " Found:\n" + _existingSpamFeedback)
                }
                // app_settings has an INTEGER primary key and empty foreign-key and index sets, so
                // the live table must have no extra indexes either.
                val _columnsAppSettings: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(19)
                _columnsAppSettings.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsAppSettings.put("spam_detection_enabled", TableInfo.Column("spam_detection_enabled", "INTEGER", true, 0, null, 1))
                _columnsAppSettings.put("blocking_enabled", TableInfo.Column("blocking_enabled", "INTEGER", true, 0, null, 1))
                _columnsAppSettings.put("notifications_enabled", TableInfo.Column("notifications_enabled", "INTEGER", true, 0, null, 1))
                _columnsAppSettings.put("ring_blocked_spam", TableInfo.Column("ring_blocked_spam", "INTEGER", true, 0, null, 1))
                _columnsAppSettings.put("spam_threshold", TableInfo.Column("spam_threshold", "REAL", true, 0, null, 1))
                _columnsAppSettings.put("ml_model_enabled", TableInfo.Column("ml_model_enabled", "INTEGER", true, 0, null, 1))
                _columnsAppSettings.put("auto_update_spam_patterns", TableInfo.Column("auto_update_spam_patterns", "INTEGER", true, 0, null, 1))
                _columnsAppSettings.put("update_interval_hours", TableInfo.Column("update_interval_hours", "INTEGER", true, 0, null, 1))
                _columnsAppSettings.put("max_message_length", TableInfo.Column("max_message_length", "INTEGER", true, 0, null, 1))
                _columnsAppSettings.put("archive_old_messages", TableInfo.Column("archive_old_messages", "INTEGER", true, 0, null, 1))
                _columnsAppSettings.put("archive_after_days", TableInfo.Column("archive_after_days", "INTEGER", true, 0, null, 1))
                _columnsAppSettings.put("theme_mode", TableInfo.Column("theme_mode", "TEXT", true, 0, null, 1))
                _columnsAppSettings.put("language", TableInfo.Column("language", "TEXT", true, 0, null, 1))
                _columnsAppSettings.put("spam_sender_prefixes", TableInfo.Column("spam_sender_prefixes", "TEXT", true, 0, null, 1))
                _columnsAppSettings.put("hard_sender_names", TableInfo.Column("hard_sender_names", "TEXT", true, 0, null, 1))
                _columnsAppSettings.put("notification_ringtone", TableInfo.Column("notification_ringtone", "TEXT", true, 0, null, 1))
                _columnsAppSettings.put("font_scale_step", TableInfo.Column("font_scale_step", "INTEGER", true, 0, null, 1))
                // preferred_sub_id is the only nullable settings column, matching its create
                // statement.
                _columnsAppSettings.put("preferred_sub_id", TableInfo.Column("preferred_sub_id", "INTEGER", false, 0, null, 1))
                val _foreignKeysAppSettings: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesAppSettings: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoAppSettings: TableInfo = TableInfo("app_settings", _columnsAppSettings, _foreignKeysAppSettings, _indicesAppSettings)
                val _existingAppSettings: TableInfo = TableInfo.read(db, "app_settings")
                if (!_infoAppSettings.equals(_existingAppSettings)) {
                    return RoomOpenHelper.ValidationResult(false, "app_settings(com.evdezo.smsmanager.data.db.entity.SettingsEntity).\n" + " Expected:\n" + _infoAppSettings + "\n" + " Found:\n" + _existingAppSettings)
                }
                // blocked_notifications allows null app_label, title and text, while package_name,
                // reason and timestamp must be present.
                val _columnsBlockedNotifications: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
                _columnsBlockedNotifications.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsBlockedNotifications.put("package_name", TableInfo.Column("package_name", "TEXT", true, 0, null, 1))
                _columnsBlockedNotifications.put("app_label", TableInfo.Column("app_label", "TEXT", false, 0, null, 1))
                _columnsBlockedNotifications.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
                _columnsBlockedNotifications.put("text", TableInfo.Column("text", "TEXT", false, 0, null, 1))
                _columnsBlockedNotifications.put("reason", TableInfo.Column("reason", "TEXT", true, 0, null, 1))
                _columnsBlockedNotifications.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                val _foreignKeysBlockedNotifications: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesBlockedNotifications: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoBlockedNotifications: TableInfo = TableInfo("blocked_notifications", _columnsBlockedNotifications, _foreignKeysBlockedNotifications, _indicesBlockedNotifications)
                val _existingBlockedNotifications: TableInfo = TableInfo.read(db, "blocked_notifications")
                if (!_infoBlockedNotifications.equals(_existingBlockedNotifications)) {
                    return RoomOpenHelper.ValidationResult(false, "blocked_notifications(com.evdezo.smsmanager.data.db.entity.BlockedNotificationEntity).\n" + " Expected:\n" + _infoBlockedNotifications + "\n" + " Found:\n" + _existingBlockedNotifications)
                }
                // call_block_rules has an INTEGER key column whose create statement also declares
                // AUTOINCREMENT.
                val _columnsCallBlockRules: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
                _columnsCallBlockRules.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsCallBlockRules.put("pattern", TableInfo.Column("pattern", "TEXT", true, 0, null, 1))
                _columnsCallBlockRules.put("is_enabled", TableInfo.Column("is_enabled", "INTEGER", true, 0, null, 1))
                _columnsCallBlockRules.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, 1))
                val _foreignKeysCallBlockRules: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesCallBlockRules: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                // The true flag marks this index as unique; a file where the pattern index exists
                // but is not unique fails validation.
                _indicesCallBlockRules.add(TableInfo.Index("index_call_block_rules_pattern", true, listOf("pattern"), listOf("ASC")))
                val _infoCallBlockRules: TableInfo = TableInfo("call_block_rules", _columnsCallBlockRules, _foreignKeysCallBlockRules, _indicesCallBlockRules)
                val _existingCallBlockRules: TableInfo = TableInfo.read(db, "call_block_rules")
                if (!_infoCallBlockRules.equals(_existingCallBlockRules)) {
                    return RoomOpenHelper.ValidationResult(false, "call_block_rules(com.evdezo.smsmanager.data.db.entity.CallBlockRuleEntity).\n" + " Expected:\n" + _infoCallBlockRules + "\n" + " Found:\n" + _existingCallBlockRules)
                }
                // blocked_calls is the last table checked; its expected index set is empty.
                val _columnsBlockedCalls: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                _columnsBlockedCalls.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
                _columnsBlockedCalls.put("number", TableInfo.Column("number", "TEXT", true, 0, null, 1))
                _columnsBlockedCalls.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
                val _foreignKeysBlockedCalls: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesBlockedCalls: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoBlockedCalls: TableInfo = TableInfo("blocked_calls", _columnsBlockedCalls, _foreignKeysBlockedCalls, _indicesBlockedCalls)
                val _existingBlockedCalls: TableInfo = TableInfo.read(db, "blocked_calls")
                if (!_infoBlockedCalls.equals(_existingBlockedCalls)) {
                    return RoomOpenHelper.ValidationResult(false, "blocked_calls(com.evdezo.smsmanager.data.db.entity.BlockedCallEntity).\n" + " Expected:\n" + _infoBlockedCalls + "\n" + " Found:\n" + _existingBlockedCalls)
                }
                // Reached only when all nine tables matched their expected shapes.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "271f5a28c09f41bd091ed510765ec030", "185ffc2222ec859a8df7ad64a78bd353")
        // Builds the open-helper configuration from the app context, the database name from the
        // builder and the RoomOpenHelper above as the callback, which is how the create, open and
        // upgrade hooks get invoked.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.Companion.run {
            builder(config.context).apply {
                name(config.name)
                callback(_helper)
            }.build()
        }
        // The factory from the builder's configuration decides which SQLite implementation
        // actually opens the file; this class only supplies the configuration.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * Both maps are empty because the schema has no FTS shadow tables and no views; the varargs
     * list is what observers can be notified about.
     */
    public override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // These nine names must match the created tables exactly; a table missing from the list
        // would not trigger refreshes when its rows change.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "messages", "block_rules", "allow_rules", "spam_patterns", "spam_feedback", "app_settings", "blocked_notifications", "call_block_rules", "blocked_calls")
    }

    /**
     * Deletes every row in all nine tables while keeping the tables, their indexes and the
     * identity row in room_master_table.
     */
    public override fun clearAllTables() {
        // Throws when called on the main thread unless the database was built to allow main-thread
        // queries.
        super.assertNotMainThread()
        // Taking the writable database first means the file is opened, and created or migrated if
        // needed, before any delete runs.
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // All nine deletes share one transaction, so a failure partway through rolls back
            // every earlier delete in this call.
            super.beginTransaction()
            // DELETE keeps the AUTOINCREMENT counters in sqlite_sequence, so after clearing, new
            // call_block_rules and blocked_calls ids continue after the old highest id rather than
            // starting again at 1.
            _db.execSQL("DELETE FROM `messages`")
            _db.execSQL("DELETE FROM `block_rules`")
            _db.execSQL("DELETE FROM `allow_rules`")
            _db.execSQL("DELETE FROM `spam_patterns`")
            _db.execSQL("DELETE FROM `spam_feedback`")
            _db.execSQL("DELETE FROM `app_settings`")
            _db.execSQL("DELETE FROM `blocked_notifications`")
            _db.execSQL("DELETE FROM `call_block_rules`")
            _db.execSQL("DELETE FROM `blocked_calls`")
            // Marking success is the last step inside try; any exception thrown before it leaves
            // the transaction to be rolled back by endTransaction.
            super.setTransactionSuccessful()
        } finally {
            // Runs whether the deletes succeeded or not, committing or rolling back and releasing
            // the transaction.
            super.endTransaction()
            // A full WAL checkpoint copies logged pages back into the main file; the cursor is
            // closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so if a caller's outer transaction is
            // still open, the compaction step is skipped and only the checkpoint happens.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * Room uses this map to know which type converters each DAO needs; all nine DAO types are
     * listed, and each maps to the shared empty list.
     */
    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // No DAO needs a type converter, so every one maps to the same empty list
        val _noConverters: List<Class<*>> = Collections.emptyList()
        _typeConvertersMap.put(MessageDao::class.java, _noConverters)
        _typeConvertersMap.put(BlockRuleDao::class.java, _noConverters)
        _typeConvertersMap.put(AllowRuleDao::class.java, _noConverters)
        _typeConvertersMap.put(SpamPatternDao::class.java, _noConverters)
        _typeConvertersMap.put(SpamFeedbackDao::class.java, _noConverters)
        _typeConvertersMap.put(SettingsDao::class.java, _noConverters)
        _typeConvertersMap.put(BlockedNotificationDao::class.java, _noConverters)
        _typeConvertersMap.put(CallBlockRuleDao::class.java, _noConverters)
        _typeConvertersMap.put(BlockedCallDao::class.java, _noConverters)
        return _typeConvertersMap
    }

    /**
     * No AutoMigrationSpec classes are needed, so Room is handed an empty set.
     */
    public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * This class contributes no automatic migrations, so any upgrade to version 13 has to come
     * from the migration setup given when the database is built.
     */
    public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    /**
     * Returns the cached instance; the first call constructs it, and every later call returns the
     * same object.
     */
    public override fun messageDao(): MessageDao = _messageDao.value

    /**
     * Same lazy accessor as messageDao, backed by _blockRuleDao.
     */
    public override fun blockRuleDao(): BlockRuleDao = _blockRuleDao.value

    public override fun allowRuleDao(): AllowRuleDao = _allowRuleDao.value

    /**
     * Backed by _spamPatternDao, the DAO over the table whose REAL weight and TEXT category
     * columns are checked during validation.
     */
    public override fun spamPatternDao(): SpamPatternDao = _spamPatternDao.value

    public override fun spamFeedbackDao(): SpamFeedbackDao = _spamFeedbackDao.value

    /**
     * Settings DAO accessor; rows it writes must fill every non-null column of app_settings except
     * the nullable preferred_sub_id.
     */
    public override fun settingsDao(): SettingsDao = _settingsDao.value

    public override fun blockedNotificationDao(): BlockedNotificationDao = _blockedNotificationDao.value

    /**
     * Call-block DAO accessor; inserts through it are subject to the unique pattern index created
     * above.
     */
    public override fun callBlockRuleDao(): CallBlockRuleDao = _callBlockRuleDao.value

    /**
     * Last DAO accessor, over the blocked_calls table whose AUTOINCREMENT ids keep growing even
     * after clearAllTables.
     */
    public override fun blockedCallDao(): BlockedCallDao = _blockedCallDao.value
}
