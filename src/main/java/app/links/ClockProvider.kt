package app.links

import android.content.Context
import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Cipher of the message backup (filesDir/sms_backup.enc): AES-256-GCM, blob = 12-byte IV followed
 * by the ciphertext and its 128-bit tag. The key is 32 random bytes, Base64 under "backup_key" in
 * the EncryptedSharedPreferences "message_backup_prefs", made on first use like the database
 * passphrase.
 */
class ClockProvider {
    companion object {
        fun decrypt(blob: ByteArray): Result<ByteArray> = runCatching {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key(AppContext.context), "AES"), GCMParameterSpec(128, blob, 0, 12))
            cipher.doFinal(blob, 12, blob.size - 12)
        }

        fun key(context: Context): ByteArray {
            val prefs = EncryptedSharedPreferences.create(
                "message_backup_prefs",
                MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
            prefs.getString("backup_key", null)?.let { return Base64.decode(it, Base64.NO_WRAP) }
            val bytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
            prefs.edit().putString("backup_key", Base64.encodeToString(bytes, Base64.NO_WRAP)).apply()
            return bytes
        }
    }
}
