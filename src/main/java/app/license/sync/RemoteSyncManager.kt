/*
 * Keeps the local license state and the filter database in step with the server. runSync checks
 * registration, verifies the device through ServerApi and stores the answer in LicensePrefs. Only
 * while the device is still licensed does it pull rules and config, which applyRemoteRules passes
 * on to block rules, allow rules, spam patterns and settings. Rows built from server data carry
 * the srv_ id prefix, so each sync can upsert them under a hash-derived id and delete the server
 * rows the latest payload no longer lists. A wiped verify response or an HTTP 403 clears local
 * data through LicenseWipeManager, and sync and verify outcomes come back as a SyncResult.
 */
package app.license.sync

import a6.BlockType
import android.content.Context
import android.util.Log
import com.evdezo.smsmanager.data.db.AppDatabase
import com.evdezo.smsmanager.data.db.entity.AllowRuleEntity
import com.evdezo.smsmanager.data.db.entity.BlockRuleEntity
import com.evdezo.smsmanager.data.db.entity.SettingsEntity
import com.evdezo.smsmanager.data.db.entity.SpamPatternEntity
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import app.filter.PhoneNormalizer

class RemoteSyncManager(
    internal val context: Context,
    internal val database: AppDatabase,
    internal val api: ServerApi,
    internal val license: LicensePrefs,
) {

    /**
     * Outcome of a sync or verify call; status is one of not_registered, wiped,
     * inactive_subscription, synced, licensed, http_<code> or an exception message, and wiped is
     * true only on the two paths that cleared local data.
     */
    data class SyncResult(
        val licensed: Boolean,
        val status: String,
        val wiped: Boolean = false,
    )

    /**
     * Order matters: the registration and freshness checks run before any network call, and
     * isLicensed is read only after applyVerify has stored the verify response, so rules and
     * config are fetched and applied only for a device that passed that check.
     */
    suspend fun runSync(): SyncResult = withContext(Dispatchers.IO) {
        if (!license.isRegistered()) {
            return@withContext SyncResult(false, "not_registered")
        }
        /**
         * A stale license runs the local trial check before contacting the server; a null from
         * enforceLocalTrial lets the sync go on.
         */
        if (!license.isFresh()) {
            enforceLocalTrial()?.let { return@withContext it }
        }
        val deviceId = license.getDeviceId()

        try {
            val verify = api.verifyDevice(VerifyBody(deviceId))
            license.applyVerify(verify)
            if (verify.isWiped) {
                LicenseWipeManager.clearLocalData(context)
                return@withContext SyncResult(false, "wiped", wiped = true)
            }
            if (!license.isLicensed()) {
                enforceLocalTrial()?.let { return@withContext it }
                return@withContext SyncResult(false, "inactive_subscription")
            }
            applyRemoteRules(api.getRules(deviceId))
            applyUpdateGate(api.getConfig(deviceId))
            SyncResult(true, "synced")
        } catch (e: ServerException) {
            // A 403 is handled like a wiped verify response; any other code becomes a status such
            // as http_500 for a 500 error.
            if (e.code == 403) {
                LicenseWipeManager.clearLocalData(context)
                SyncResult(false, "wiped", wiped = true)
            } else {
                enforceLocalTrial()?.let { return@withContext it }
                SyncResult(false, "http_${e.code}")
            }
        } catch (e: Exception) {
            Log.w("NOAD", "Sync network error", e)
            enforceLocalTrial()?.let { return@withContext it }
            SyncResult(false, e.message ?: "network_error")
        }
    }

    /**
     * Same verify and wipe handling as runSync, but with no freshness precheck and no rules or
     * config download; a licensed device gets the status licensed instead of synced.
     */
    suspend fun verifyLicenseOnly(): SyncResult = withContext(Dispatchers.IO) {
        if (!license.isRegistered()) {
            return@withContext SyncResult(false, "not_registered")
        }
        val deviceId = license.getDeviceId()
        try {
            val verify = api.verifyDevice(VerifyBody(deviceId))
            license.applyVerify(verify)
            if (verify.isWiped) {
                LicenseWipeManager.clearLocalData(context)
                return@withContext SyncResult(false, "wiped", wiped = true)
            }
            if (!license.isLicensed()) {
                enforceLocalTrial()?.let { return@withContext it }
                SyncResult(false, "inactive_subscription")
            } else {
                SyncResult(true, "licensed")
            }
        } catch (e: ServerException) {
            if (e.code == 403) {
                LicenseWipeManager.clearLocalData(context)
                SyncResult(false, "wiped", wiped = true)
            } else {
                enforceLocalTrial()?.let { return@withContext it }
                SyncResult(false, "http_${e.code}")
            }
        } catch (e: Exception) {
            Log.w("NOAD", "License verify error", e)
            enforceLocalTrial()?.let { return@withContext it }
            SyncResult(false, e.message ?: "network_error")
        }
    }

    /**
     * Sends a ReportSenderBody for the given sender through api.reportSender; it returns true when
     * the call does not throw and false on any exception, which is logged rather than rethrown.
     */
    suspend fun registerDevice(sender: String, reason: String, category: String): Boolean = withContext(Dispatchers.IO) {
        val deviceId = license.getDeviceId()
        try {
            val body = ReportSenderBody(
                deviceId = deviceId,
                senderNumber = sender,
                reason = reason,
                category = category,
            )
            api.reportSender(deviceId, body)
            true
        } catch (e: Exception) {
            Log.w("NOAD", "Sender report failed", e)
            false
        }
    }

    /** The local trial check ([EnforceLocalTrialLambda]) never blocks, so it never ends a sync. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun enforceLocalTrial(): SyncResult? =
        SyncResult(false, "inactive_subscription").takeIf {
            // Returns the inactive_subscription result only when the lambda run on the IO
            // dispatcher yields true, otherwise null.
            withContext(Dispatchers.IO, EnforceLocalTrialLambda(this, null) as suspend CoroutineScope.() -> Boolean)
        }

    /**
     * A missing app_update object or required=false clears the stored update flag, and
     * required=true saves the version, notes and download URL. If parsing throws, the error is
     * logged and the stored flag keeps whatever it held before.
     */
    internal fun applyUpdateGate(payload: JSONObject) {
        try {
            val info = payload.optJSONObject("app_update")
            if (info == null) {
                license.clearUpdateFlag()
            } else {
                if (info.optBoolean("required")) {
                    val update = LicensePrefs.UpdateInfo(
                        versionCode = info.optLong("version_code"),
                        versionName = info.optString("version_name"),
                        releaseNotes = info.optString("release_notes"),
                        downloadUrl = info.optString("download_url"),
                    )
                    Log.i("NOAD", "Update gate: server requires v${update.versionName} (code ${update.versionCode}) — blocking this older APK")
                    license.saveUpdateInfo(update)
                } else {
                    Log.i("NOAD", "Update gate: installed APK is current")
                    license.clearUpdateFlag()
                }
            }
        } catch (e: Exception) {
            Log.e("NOAD", "Apply update gate failed: ${e.message}")
        }
    }

    /**
     * Each optJSONArray call yields null for a missing key, and the sync methods then treat that
     * list as empty, so every srv_ row of that kind is deleted as stale. A missing config leaves
     * settings untouched.
     */
    suspend fun applyRemoteRules(payload: JSONObject) {
        syncBlockRules(payload.optJSONArray("block_rules"))
        syncAllowRules(payload.optJSONArray("allow_rules"))
        syncSpamPatterns(payload.optJSONArray("spam_patterns"))
        applySettings(payload.optJSONObject("config"))
    }

    suspend fun applySettings(config: JSONObject?) {
        if (config == null) return
        val settingsDao = database.settingsDao()
        try {
            // The settings row is ensured before it is read, and the default entity covers a read
            // that still returns null.
            settingsDao.ensureSettingsRow()
            val current = settingsDao.getSettings() ?: SettingsEntity.createDefault()
            val prefixes = parseStringList(config.optJSONArray("hard_spam_prefixes"))
            val names = parseStringList(config.optJSONArray("hard_sender_names"))
            // A missing key keeps the current value. The prefix and name lists are always
            // replaced, becoming empty when absent.
            val updated = current.copy(
                spamDetectionEnabled = config.optBoolean("spam_detection_enabled", current.spamDetectionEnabled),
                blockingEnabled = config.optBoolean("blocking_enabled", current.blockingEnabled),
                spamThreshold = config.optDouble("spam_threshold", current.spamThreshold),
                updateIntervalHours = config.optInt("auto_update_interval_hours", current.updateIntervalHours),
                spamSenderPrefixes = PhoneNormalizer.joinPrefixes(prefixes),
                hardSenderNames = PhoneNormalizer.joinKeywords(names),
            )
            settingsDao.update(updated)
        } catch (e: Exception) {
            Log.e("NOAD", "Config apply failed: ${e.message}")
        }
    }

    /**
     * The ids of existing server rows are captured before the upsert, so stale = existingServer -
     * incomingIds compares the stored state against this payload alone; a failed read yields an
     * empty set and deletes nothing.
     */
    suspend fun syncBlockRules(rules: JSONArray?) {
        val blockDao = database.blockRuleDao()
        val existingServer = try {
            blockDao.getAll().filter { it.id.startsWith(SERVER_ID_PREFIX) }.map { it.id }.toSet()
        } catch (_: Exception) {
            emptySet()
        }
        val incomingIds = mutableSetOf<String>()
        val seenHardKeys = mutableSetOf<String>()
        if (rules != null) {
            val entities = buildList {
                for (i in ZERO until rules.length()) {
                    val obj = rules.optJSONObject(i) ?: continue
                    // rule_type is upper-cased before matching, so keyword maps to
                    // TEXT_INCLUDES_ALL_WORDS; unknown types and blank patterns skip the entry.
                    val blockType = when (obj.optString("rule_type").uppercase()) {
                        "EXACT_NUMBER" -> BlockType.EXACT_NUMBER
                        "NUMBER_PREFIX" -> BlockType.NUMBER_STARTS_WITH
                        "KEYWORD" -> BlockType.TEXT_INCLUDES_ALL_WORDS
                        "REGEX" -> BlockType.TEXT_PATTERN
                        "SENDER_NAME" -> BlockType.SENDER_NAME
                        else -> null
                    } ?: continue
                    val patt = obj.optString("pattern").trim()
                    if (patt.isEmpty()) continue
                    // The id depends only on the type name and the trimmed pattern, so the same
                    // rule gets the same id on every sync and repeated entries in one payload
                    // collapse to one id.
                    val rid = SERVER_ID_PREFIX + hashToHex(blockType.name, patt)
                    incomingIds.add(rid)
                    // The key lower-cases the pattern while the id does not, so KEYWORD "Win" and
                    // "win" get two ids but share the key TEXT_INCLUDES_ALL_WORDS|win.
                    seenHardKeys.add("${blockType.name}|${patt.lowercase()}")
                    add(BlockRuleEntity(
                        id = rid,
                        name = obj.optString("name").ifBlank { "Server rule" },
                        type = blockType.name,
                        pattern = patt,
                        isEnabled = true,
                        createdAt = System.currentTimeMillis(),
                        updatedAt = System.currentTimeMillis(),
                        description = obj.optString("description"),
                    ))
                }
            }
            if (entities.isNotEmpty()) {
                try {
                    blockDao.insertAll(entities)
                } catch (e: Exception) {
                    Log.e("NOAD", "Rule upsert failed: ${e.message}")
                }
            }
        }
        val stale = existingServer - incomingIds
        // Deletes run in batches of at most 400 ids, so 950 stale ids become batches of 400, 400
        // and 150; a failed batch is skipped and the remaining batches still run.
        for (batch in stale.chunked(400)) {
            try {
                blockDao.deleteByIds(batch)
            } catch (_: Exception) {
            }
        }
        // Local bundled rules that duplicate a server rule are removed
        if (seenHardKeys.isNotEmpty()) {
            // A local row is purged only if its type and trimmed, lower-cased pattern match a
            // server key and its name or description matches one of the built-in markers below; a
            // user rule with the same pattern but another name stays.
            val legacyIds = blockDao.getAll()
                .filter { !it.id.startsWith(SERVER_ID_PREFIX) }
                .filter { rule ->
                    val key = "${rule.type}|${rule.pattern.trim().lowercase()}"
                    seenHardKeys.contains(key)
                }
                .filter { rule ->
                    val isBuiltin = rule.name.orEmpty().trim().startsWith("Sender ") ||
                        rule.name.orEmpty().trim().startsWith("Prefix ") ||
                        rule.name.orEmpty().trim() == "Persian spam keywords"
                    val isLegacyDesc = rule.description.orEmpty().contains("Auto-blocked") ||
                        rule.description.orEmpty().contains("Blocks SMS")
                    isBuiltin || isLegacyDesc
                }
                .map { it.id }
            if (legacyIds.isNotEmpty()) {
                for (batch in legacyIds.chunked(400)) {
                    try {
                        blockDao.deleteByIds(batch)
                    } catch (_: Exception) {
                    }
                }
                Log.i("NOAD", "Purged ${legacyIds.size} legacy bundled rules replaced by server rules")
            }
        }
    }

    /**
     * Mirrors syncBlockRules without a type mapping or a legacy purge; ids are hashed with
     * "allow", so an allow rule and a block rule with the same pattern never share an id.
     */
    suspend fun syncAllowRules(rules: JSONArray?) {
        val allowDao = database.allowRuleDao()
        val existing = try {
            allowDao.getAll().filter { it.id.startsWith(SERVER_ID_PREFIX) }.map { it.id }.toSet()
        } catch (_: Exception) {
            emptySet()
        }
        val incomingIds = mutableSetOf<String>()
        if (rules != null) {
            val entities = buildList {
                for (i in ZERO until rules.length()) {
                    val obj = rules.optJSONObject(i) ?: continue
                    val patt = obj.optString("pattern").trim()
                    if (patt.isEmpty()) continue
                    val aid = SERVER_ID_PREFIX + hashToHex("allow", patt)
                    incomingIds.add(aid)
                    add(AllowRuleEntity(
                        id = aid,
                        pattern = patt,
                        name = obj.optString("name").ifBlank { "Server allow" },
                        isEnabled = true,
                        description = "",
                    ))
                }
            }
            if (entities.isNotEmpty()) {
                try {
                    allowDao.insertAll(entities)
                } catch (e: Exception) {
                    Log.e("NOAD", "Allow rule upsert failed: ${e.message}")
                }
            }
        }
        val staleAllow = existing - incomingIds
        for (batch in staleAllow.chunked(400)) {
            try {
                allowDao.deleteByIds(batch)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Spam patterns use the same upsert-then-delete-stale flow, with defaults of weight 1.0,
     * category general and language fa for missing keys, and stale rows deleted one id at a time.
     */
    suspend fun syncSpamPatterns(patterns: JSONArray?) {
        val spamDao = database.spamPatternDao()
        val existing = try {
            spamDao.getAll().filter { it.id.startsWith(SERVER_ID_PREFIX) }.map { it.id }.toSet()
        } catch (_: Exception) {
            emptySet()
        }
        val incomingIds = mutableSetOf<String>()
        if (patterns != null) {
            val entities = buildList {
                for (i in ZERO until patterns.length()) {
                    val obj = patterns.optJSONObject(i) ?: continue
                    val patt = obj.optString("pattern").trim()
                    if (patt.isEmpty()) continue
                    val pid = SERVER_ID_PREFIX + hashToHex("pattern", patt)
                    incomingIds.add(pid)
                    add(SpamPatternEntity(
                        id = pid,
                        pattern = patt,
                        isRegex = obj.optBoolean("is_regex"),
                        weight = obj.optDouble("weight", 1.0),
                        category = obj.optString("category", "general"),
                        isEnabled = true,
                        language = obj.optString("language", "fa"),
                        isDefault = false,
                    ))
                }
            }
            if (entities.isNotEmpty()) {
                try {
                    spamDao.insertAll(entities)
                } catch (e: Exception) {
                    Log.e("NOAD", "Pattern upsert failed: ${e.message}")
                }
            }
        }
        val stalePat = existing - incomingIds
        for (pid in stalePat) {
            try {
                spamDao.deleteById(pid)
            } catch (_: Exception) {
            }
        }
        // Runs on every sync, even when patterns is null, and deletes every non-server pattern
        // marked isDefault whether or not the server sent a replacement.
        val legacyPattIds = spamDao.getAll()
            .filter { !it.id.startsWith(SERVER_ID_PREFIX) && it.isDefault }
            .map { it.id }
        if (legacyPattIds.isNotEmpty()) {
            for (pid in legacyPattIds) {
                try {
                    spamDao.deleteById(pid)
                } catch (_: Exception) {
                }
            }
            Log.i("NOAD", "Purged ${legacyPattIds.size} legacy bundled spam patterns")
        }
    }

    /**
     * Any DAO failure is logged and reported as 0.
     */
    suspend fun countFilteredMessages(): Long {
        return try {
            database.messageDao().countFiltered()
        } catch (e: Exception) {
            Log.e("NOAD", "Filtered count failed: ${e.message}")
            0L
        }
    }

    /**
     * A null or unparseable value, including one without an ISO-8601 instant format, makes
     * Instant.parse throw, and the method returns null.
     */
    internal fun parseTimestampMillis(value: String?): Long? {
        return try {
            Instant.parse(value).toEpochMilli()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Keeps order and empty strings; a null array gives an empty list.
     */
    private fun parseStringList(array: JSONArray?): List<String> {
        if (array == null) return emptyList()
        val list = ArrayList<String>()
        for (i in 0 until array.length()) {
            list.add(array.optString(i))
        }
        return list
    }

    // Stable polynomial hash of the parts, used to build server rule ids
    private fun hashToHex(vararg parts: String): String {
        // Arithmetic wraps silently on overflow, and masking with Long.MAX_VALUE clears the sign
        // bit so the hex string never has a minus sign and has at most 16 digits. Parts are fed in
        // with no separator, so ("ab", "c") and ("a", "bc") hash alike.
        var hash = 1125899906842597L
        for (part in parts) {
            for (ch in part) {
                hash = ch.code + 31 * hash
            }
        }
        return java.lang.Long.toHexString(hash and Long.MAX_VALUE)
    }

    companion object {
        const val ZERO = 0
        /**
         * Marks rows owned by sync; only ids with this prefix are ever treated as stale and
         * deleted by the diff.
         */
        private const val SERVER_ID_PREFIX = "srv_"
    }
}
