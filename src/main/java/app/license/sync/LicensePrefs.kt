/*
 * Wraps an encrypted SharedPreferences store that holds the device id, hardware fingerprint,
 * license status, trial and paid-until times, pending update details and product ids. The store is
 * opened once in the constructor. If that fails, every getter returns a fixed default and every
 * save does nothing. The device id and fingerprint are generated on first read and then kept in
 * the store, so later reads return the same value. Sync code writes server results through
 * saveLicenseStatus or applyVerify, and isLicensed checks them against the current clock.
 */
package app.license.sync

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.security.MessageDigest
import java.time.Instant
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

class LicensePrefs(context: Context) {
    private val prefs: SharedPreferences?
    private val unavailable: Boolean

    init {
        val appContext = context.applicationContext
        // runCatching turns any failure to build the master key or the encrypted file into null,
        // after logging it, so the constructor itself never throws.
        val sharedPreferences = runCatching {
            val masterKey = MasterKey.Builder(appContext)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
            EncryptedSharedPreferences.create(
                appContext,
                "noads_license",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }.onFailure {
            Log.e("NOAD", "Encrypted prefs unavailable: ${it.message}")
        }.getOrNull()

        prefs = sharedPreferences
        // Since unavailable is true exactly when prefs is null, getPreferences returns null only
        // when the store could not be opened.
        unavailable = prefs == null
    }

    fun getPreferences(): SharedPreferences? = prefs?.takeUnless { unavailable }

    fun getDeviceId(): String {
        // Without storage, every call returns the same constant id and nothing is saved.
        val p = getPreferences() ?: return "dev-unlicensed"
        p.getString("device_id", null)?.let { return it }
        // A UUID has 32 hex digits once its dashes are removed; take(28) keeps 28 of them, so the
        // id is 32 characters including the prefix.
        val generated = "dev-" + UUID.randomUUID().toString().replace("-", "").take(28)
        p.edit().putString("device_id", generated).apply()
        return generated
    }

    fun getHardwareFingerprint(context: Context): String {
        val p = getPreferences() ?: return "unknown"
        // A stored fingerprint is returned as is, so later changes to the device values do not
        // alter it.
        p.getString("hardware_fingerprint", null)?.let { return it }
        // Device identifiers hashed into the fingerprint, ordered
        val fp = listOf(
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
            Build.MODEL,
            Build.MANUFACTURER,
            Build.BOARD
        ).joinToString("|")
        val digest = MessageDigest.getInstance("SHA-256")
            .digest(fp.toByteArray())
        // SHA-256 yields 32 bytes, each formatted as two lowercase hex digits, giving a
        // 64-character string.
        val hash = digest.joinToString("") { "%02x".format(it) }
        p.edit().putString("hardware_fingerprint", hash).apply()
        return hash
    }

    fun getLicenseStatus(): String {
        return getPreferences()?.getString("license_status", "") ?: ""
    }

    fun getPaidUntil(): Long? {
        val p = getPreferences() ?: return null
        // contains tells an absent key apart from a stored 0, so callers get null instead of time
        // zero.
        return if (p.contains("paid_until")) p.getLong("paid_until", 0L) else null
    }

    fun saveLicenseStatus(status: String, trialEnd: Long?, paidUntil: Long?) {
        val p = getPreferences() ?: return
        p.edit().apply {
            putString("license_status", status)
            // A null argument removes the key, so dates left from an earlier status are cleared;
            // all three changes are committed together by a single apply.
            if (trialEnd != null) putLong("trial_end", trialEnd) else remove("trial_end")
            if (paidUntil != null) putLong("paid_until", paidUntil) else remove("paid_until")
        }.apply()
    }

    fun saveUpdateInfo(info: UpdateInfo) {
        getPreferences()?.edit()?.apply {
            putBoolean("update_required", true)
            putLong("update_version_code", info.versionCode)
            putString("update_version_name", info.versionName)
            putString("update_release_notes", info.releaseNotes)
            putString("update_download_url", info.downloadUrl)
        }?.apply()
    }

    fun clearUpdateFlag() {
        getPreferences()?.edit()?.apply {
            putBoolean("update_required", false)
            remove("update_version_code")
            remove("update_version_name")
            remove("update_release_notes")
            remove("update_download_url")
        }?.apply()
    }

    fun setBazaarProductId(productId: String) {
        // A blank id is ignored, so an existing id is never overwritten with an empty one.
        if (productId.isBlank()) return
        getPreferences()?.edit()?.putString("bazaar_product_id", productId)?.apply()
    }

    fun storeBazaarProductIds(payloadJson: String) {
        if (payloadJson.isBlank()) return
        // A payload that does not parse as a JSON object throws JSONException, which is swallowed,
        // so nothing is written.
        try {
            val obj = JSONObject(payloadJson)
            val p = getPreferences()?.edit() ?: return
            val keys = obj.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val pid = obj.optString(key, "").trim()
                if (pid.isNotEmpty()) {
                    // Each key with a non-blank value is stored under a suffixed key. For example,
                    // {"12m":"x"} stores x under the key ending in _12m, and, because 12m is the
                    // default plan, also under the plain key.
                    p.putString("bazaar_product_id_$key", pid)
                }
            }
            val defaultPid = obj.optString("12m", "").trim()
            if (defaultPid.isNotEmpty()) {
                p.putString("bazaar_product_id", defaultPid)
            }
            p.apply()
        } catch (_: JSONException) {}
    }

    /** Registration with the server stores a license status (runFullSync). */
    fun isRegistered(): Boolean = getPreferences()?.contains("license_status") == true

    /** True until IntegrityCheckJob starts the local trial on a first run. */
    fun isFresh(): Boolean = getPreferences()?.contains("local_trial_started_at") != true

    /** Stores the license and trial of a verify response, read as runFullSync reads register's. */
    fun applyVerify(verify: JSONObject) {
        val license = verify.optJSONObject("license")
        // A missing or unparsable timestamp becomes null, which makes saveLicenseStatus remove
        // that key.
        fun millis(value: String?) = try { Instant.parse(value).toEpochMilli() } catch (e: Exception) { null }
        saveLicenseStatus(
            license?.optString("status") ?: "",
            millis(verify.optJSONObject("trial")?.optString("ends_at")),
            millis(license?.optString("paid_until"))
        )
    }

    /** A Lifetime license, or a paid period or trial that has not ended. */
    fun isLicensed(): Boolean {
        val p = getPreferences() ?: return false
        val now = System.currentTimeMillis()
        // A Lifetime status counts as licensed whatever the dates say. Otherwise one of the two
        // timestamps must be strictly after now, and a missing key reads as 0, which counts as
        // expired.
        return getLicenseStatus() == "Lifetime" || p.getLong("paid_until", 0L) > now || p.getLong("trial_end", 0L) > now
    }

    /**
     * saveUpdateInfo copies these fields into the update keys.
     */
    data class UpdateInfo(
        val versionCode: Long,
        val versionName: String,
        val releaseNotes: String,
        val downloadUrl: String
    )

    companion object
}
